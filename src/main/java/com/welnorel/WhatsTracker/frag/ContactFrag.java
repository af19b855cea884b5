/*
 * Shows the device's phone contacts for one account type in a vertical RecyclerView through
 * ContactAdapter. getContacts queries the contacts provider once and copies the display name and
 * number of each phone row into a ContactModel. It is static so the other fragments reuse the same
 * list source.
 */
package com.welnorel.WhatsTracker.frag;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theme.wazzaapp.R;
import com.welnorel.WhatsTracker.model.ContactModel;

import java.util.ArrayList;

public class ContactFrag extends Fragment {

    ContactAdapter contactAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_contact, viewGroup, false);
        RecyclerView recyclerView = view.findViewById(R.id.contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        contactAdapter = new ContactAdapter(getContext(), getContacts(getActivity()));
        recyclerView.setAdapter(contactAdapter);
        return view;
    }

    public static ArrayList<ContactModel> getContacts(Context context) {
        ArrayList<ContactModel> contacts = new ArrayList<>();
        // Reads the phone-number table filtered to rows whose account type equals the selection
        // argument. A contact with several numbers yields one row, and so one ContactModel, per
        // number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "account_type= ?", new String[]{"com.whatsapp"}, null);
        while (cursor.moveToNext()) {
            ContactModel contactModel = new ContactModel();
            contactModel.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
            contactModel.setNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
            contacts.add(contactModel);
        }
        // The cursor is closed only after every row has been copied, and the returned list keeps
        // no reference to it.
        cursor.close();
        return contacts;
    }
}
