package com.welnorel.WhatsTracker.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.theme.wazzaapp.R;
import com.welnorel.WhatsTracker.ConactDetailActivity;
import com.welnorel.WhatsTracker.EarnCoinActivity;
import com.welnorel.WhatsTracker.MainActivity;
import com.welnorel.WhatsTracker.SharedPref;
import com.welnorel.WhatsTracker.model.ContactModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phone.ContactsProvider;
import phone.StartApp;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * start(n) takes the first n names in order, so n can be at most five; contact i gets the
     * number "+100" + i, for example Bob gets "+1001".
     */
    static final List<String> NAMES = Arrays.asList("Ann", "Bob", "Cid", "Dee", "Eve");
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each registration creates the provider anew, and its onCreate builds an empty in-memory
        // table, so a test sees only the contacts it adds.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        SharedPref.init(app);
    }

    MainActivity start(int contacts) {
        for (int i = 0; i < contacts; i++) {
            // The account type "com.whatsapp" marks a contact as a WhatsApp contact; the list test
            // adds one contact under another type to check that it is left out.
            StartApp.addContact(NAMES.get(i), "+100" + i, "com.whatsapp");
        }
        // Granting before setup means onCreate shows ContactFrag directly instead of asking for
        // the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // performClick only schedules the fragment transaction; idling runs the commit, so shown()
        // then sees the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> rows(RecyclerView list, ContactAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of its own view type, so ad rows use their own
            // layout; a bound row without a user_name view is recorded as "ad".
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.user_name);
            rows.add(name == null ? "ad" : name.getText().toString());
        }
        return rows;
    }

    static Object shown(MainActivity activity) {
        // Returns null until some fragment has been shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static AlertDialog tapVisitor(ListView list, int position) {
        // The position serves as both the child index and the item id, so it must be a row that is
        // currently laid out.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if no dialog has been shown during the test, as in the too-few-coins case.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startOpensContactsAndButtonsSwitchLists() {
        MainActivity activity = start(2);
        assertTrue(shown(activity) instanceof ContactFrag);
        click(activity, R.id.visited);
        assertTrue(shown(activity) instanceof VisitedFrag);
        click(activity, R.id.visitors);
        assertTrue(shown(activity) instanceof VisitorFrag);
        click(activity, R.id.contacts);
        assertTrue(shown(activity) instanceof ContactFrag);
    }

    @Test
    public void startAsksForContactsAndOpensThemOnceGranted() {
        // READ_CONTACTS is not granted here, so onCreate only requests it and the container stays
        // empty.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(activity));
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ContactFrag);
    }

    @Test
    public void contactsListShowsEveryWhatsAppContactWithAnAdAtEveryFifthRow() {
        // This contact is not a WhatsApp contact, so the five expected names contain no "Other",
        // and an ad comes after the fourth name.
        StartApp.addContact("Other", "+1999", "com.google");
        RecyclerView list = start(5).findViewById(R.id.contact);
        assertEquals(Arrays.asList("Ann", "Bob", "Cid", "Dee", "ad", "Eve"), rows(list, (ContactAdapter) list.getAdapter()));
    }

    @Test
    public void everyContactShowsBetweenTheAdsWhateverTheirNumber() {
        RecyclerView list = start(0).findViewById(R.id.contact);
        // The sizes cover an empty list, exact multiples of four and every remainder. Size 9
        // expects c0 c1 c2 c3 ad c4 c5 c6 c7 ad c8, while size 4 expects c0 to c3 with no trailing
        // ad.
        for (int size = 0; size <= 30; size++) {
            ArrayList<ContactModel> contacts = new ArrayList<>();
            List<String> expected = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                contacts.add(new ContactModel());
                contacts.get(i).setName("c" + i);
                // An ad goes before each contact whose index is a positive multiple of four, so an
                // ad is never the first or the last row.
                if (i > 0 && i % 4 == 0) {
                    expected.add("ad");
                }
                expected.add("c" + i);
            }
            assertEquals(expected, rows(list, new ContactAdapter(list.getContext(), contacts)));
        }
    }

    @Test
    public void visitedListPicksTwentyOfTheContacts() {
        MainActivity activity = start(2);
        click(activity, R.id.visited);
        RecyclerView list = activity.findViewById(R.id.contact);
        List<String> rows = rows(list, (ContactAdapter) list.getAdapter());
        // Ads are removed so only names are counted; with two contacts, the twenty rows must
        // repeat Ann and Bob.
        rows.removeAll(Arrays.asList("ad"));
        assertTrue(NAMES.subList(0, 2).containsAll(rows));
        assertEquals(20, rows.size());
    }

    @Test
    public void withNoContactsVisitedAndVisitorsSayHowAndStayEmpty() {
        MainActivity activity = start(0);
        click(activity, R.id.visited);
        // The visited and visitors messages differ only by the comma after "Sorry", and each is
        // matched exactly.
        assertEquals("Sorry We Couldn't find any WhatsApp Contact on Your Phone", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.contact)).getAdapter().getItemCount());
        click(activity, R.id.visitors);
        assertEquals("Sorry, We Couldn't find any WhatsApp Contact on Your Phone", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.visitor_contact)).getCount());
    }

    @Test
    public void visitorsListHidesTheNameOrTheHourOfEachRow() {
        MainActivity activity = start(2);
        click(activity, R.id.visitors);
        ListView list = activity.findViewById(R.id.visitor_contact);
        assertEquals(20, list.getCount());
        for (int i = 0; i < 20; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.visitor_name)).getText().toString();
            String hour = ((TextView) row.findViewById(R.id.visit_hour)).getText().toString();
            // Rows 3, 7, 11, 15 and 19 show a real name and hide the hour. Every other row hides
            // the name and shows a single digit followed by "hours ago".
            if (i % 4 == 3) {
                assertTrue(name, NAMES.subList(0, 2).contains(name));
                assertEquals("Hidden\nhours ago", hour);
            } else {
                assertEquals("Hidden name", name);
                assertTrue(hour, hour.matches("\\d\nhours ago"));
            }
        }
    }

    @Test
    public void tappingAContactOpensItsDetail() {
        RecyclerView list = start(2).findViewById(R.id.contact);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ConactDetailActivity.class.getName(), intent.getComponent().getClassName());
        ConactDetailActivity detail = Robolectric.buildActivity(ConactDetailActivity.class, intent).setup().get();
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.person_name)).getText().toString());
        assertEquals("+1001", ((TextView) detail.findViewById(R.id.person_number)).getText().toString());
    }

    @Test
    public void agreeSpendsHundredCoinsAndShowsTheHiddenPart() {
        // 250 coins pay for two unlocks at 100 each: 250 becomes 150, then 50.
        SharedPref.write("coins", 250);
        MainActivity activity = start(2);
        click(activity, R.id.visitors);
        ListView list = activity.findViewById(R.id.visitor_contact);
        // Cancelling the dialog must leave the balance at 250.
        press(tapVisitor(list, 0), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(250, SharedPref.read("coins", 30));
        AlertDialog dialog = tapVisitor(list, 0);
        assertEquals("Confirmation", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(150, SharedPref.read("coins", 30));
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.visitor_name)).getText().toString();
        assertTrue(name, NAMES.subList(0, 2).contains(name));
        // Row 3 hides its hour rather than its name, so agreeing there reveals a digit hour.
        press(tapVisitor(list, 3), DialogInterface.BUTTON_POSITIVE);
        assertEquals(50, SharedPref.read("coins", 30));
        String hour = ((TextView) list.getChildAt(3).findViewById(R.id.visit_hour)).getText().toString();
        assertTrue(hour, hour.matches("\\d\nhours ago"));
    }

    @Test
    public void tooFewCoinsSendsToEarnCoins() {
        MainActivity activity = start(2);
        click(activity, R.id.visitors);
        // The default 30 coins are not enough, so no dialog is shown. Instead a toast appears,
        // EarnCoinActivity starts and the balance stays at 30.
        assertNull(tapVisitor((ListView) activity.findViewById(R.id.visitor_contact), 0));
        assertEquals("You Doesn't have minimum coins, Please Earn Some Coins and Try Again.", ShadowToast.getTextOfLatestToast());
        assertEquals(EarnCoinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30, SharedPref.read("coins", 30));
    }

    @Test
    public void earnCoinsAddsTenPerTap() {
        // No balance is written first, so the label starts at the default 30, and one tap makes it
        // 40.
        EarnCoinActivity activity = Robolectric.buildActivity(EarnCoinActivity.class).setup().get();
        TextView coins = activity.findViewById(R.id.coins);
        assertEquals("Coins: 30", coins.getText().toString());
        activity.findViewById(R.id.earn_coins).performClick();
        assertEquals("Coins: 40", coins.getText().toString());
        assertEquals(40, SharedPref.read("coins", 30));
    }
}
