package phone;

import android.Manifest;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.theme.wazzaapp.R;
import com.welnorel.WhatsTracker.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The phone's part of the README's start command: registers the contacts stand-in, fills it from
 * stubs/phone/contacts.txt (name, number, account type a line), grants READ_CONTACTS, launches
 * MainActivity and prints the names that the opened contacts list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        for (String line : Files.readAllLines(Paths.get("stubs/phone/contacts.txt"))) {
            String[] contact = line.split(",");
            addContact(contact[0], contact[1], contact[2]);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.contact);
        // getChildCount counts only the rows currently laid out, so a long list prints just its
        // visible names, and ad rows without a user_name view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_name);
            if (name != null) {
                System.out.println(name.getText());
            }
        }
    }

    public static void addContact(String name, String number, String accountType) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("data1", number);
        values.put("account_type", accountType);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }
}
