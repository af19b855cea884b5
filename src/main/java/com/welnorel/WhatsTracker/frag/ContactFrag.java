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
        View inflate = layoutInflater.inflate(R.layout.fragment_contact, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        contactAdapter = new ContactAdapter(getContext(), getContacts(getActivity()));
        recyclerView.setAdapter(contactAdapter);
        return inflate;
    }

    public static ArrayList<ContactModel> getContacts(Context context) {
        ArrayList<ContactModel> arrayList = new ArrayList<>();
        Cursor query = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "account_type= ?", new String[]{"com.whatsapp"}, null);
        while (query.moveToNext()) {
            String string = query.getString(query.getColumnIndex("display_name"));
            String string2 = query.getString(query.getColumnIndex("data1"));
            ContactModel contactModel = new ContactModel();
            contactModel.setName(string);
            contactModel.setNumber(string2);
            arrayList.add(contactModel);
        }
        query.close();
        return arrayList;
    }
}
