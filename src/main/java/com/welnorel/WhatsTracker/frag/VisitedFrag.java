/*
 * Fills a RecyclerView with twenty contacts drawn at random from ContactFrag.getContacts and shows
 * them through ContactAdapter. The list is built fresh each time the view is created, so the rows
 * differ between visits.
 */
package com.welnorel.WhatsTracker.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theme.wazzaapp.R;
import com.welnorel.WhatsTracker.model.ContactModel;

import java.util.ArrayList;
import java.util.Random;

public class VisitedFrag extends Fragment {
        ContactAdapter contactAdapter;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            View v=inflater.inflate(R.layout.fragment_visited, container, false);
            RecyclerView recyclerView = v.findViewById(R.id.contact);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());


             contactAdapter = new ContactAdapter(getContext(), visitedContact());
            recyclerView.setAdapter(contactAdapter);

            return v;
        }


        /**
         * Draws with replacement, so the same contact can appear more than once; e.g. with 3
         * contacts, all 20 rows repeat one of those 3.
         */
        private ArrayList<ContactModel> visitedContact() {
            ArrayList<ContactModel> allContact = ContactFrag.getContacts(getContext());
            ArrayList<ContactModel> newContact = new ArrayList<>();

            // With no matching contacts a toast is shown and an empty list is returned. That gives
            // ContactAdapter zero rows and skips randomNumber, whose nextInt would throw for a
            // bound of 0.
            if (allContact.isEmpty()) {
                Toast.makeText(getContext(), "Sorry We Couldn't find any WhatsApp Contact on Your Phone", Toast.LENGTH_SHORT).show();

            }else {
                // Puts the name and number into a new ContactModel instead of adding the source
                // object itself.
                for (int i =0; i<20; i++){
                    ContactModel contactModel = new ContactModel();
                    int ran = randomNumber(allContact.size());
                    contactModel.setName(allContact.get(ran).getName());
                    contactModel.setNumber(allContact.get(ran).getNumber());
                    newContact.add(contactModel);
                }

            }
            return newContact;
        }
        /**
         * Returns an index from 0 to size - 1, so size must be positive.
         */
        public static int randomNumber(int size){
            return new Random().nextInt(size);
        }

}
