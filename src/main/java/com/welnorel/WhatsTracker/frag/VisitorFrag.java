/*
 * Lists twenty contact names drawn at random as visitors, with each row hiding either the name or
 * the visit time, and lets the user spend coins to reveal the hidden field. getTopVisitorContact
 * builds the entries. VisitorAdapter decides for each position which field is locked and records
 * that on the ContactModel. The item click handler reads those lock flags after checking the coin
 * balance kept through SharedPref. A reveal costs 100 coins; with fewer, the user is sent to
 * EarnCoinActivity instead.
 */
package com.welnorel.WhatsTracker.frag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.theme.wazzaapp.R;
import com.welnorel.WhatsTracker.EarnCoinActivity;
import com.welnorel.WhatsTracker.SharedPref;
import com.welnorel.WhatsTracker.model.ContactModel;

import java.util.ArrayList;
import java.util.Random;

public class VisitorFrag extends Fragment {
    /**
     * Shared between the click handler and the dialog's Agree callback. They point at the views of
     * the most recently clicked row, and the callback writes the revealed name or hour into them.
     */
    TextView visitorName, visitHour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SharedPref.init gets the activity here and again in onCreateView, ahead of the coin
        // reads and writes below.
        SharedPref.init(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_visitor, container, false);
        SharedPref.init(getActivity());
        ListView listView = v.findViewById(R.id.visitor_contact);
        // Final so the anonymous click listener and the dialog callback can index into it by
        // position.
        final ArrayList<ContactModel> topVisitorContact = getTopVisitorContact();

        // An empty list gives getViewTypeCount a value of 0, which ListView refuses with an
        // exception; the catch still lets the fragment return its layout.
        try {
            VisitorAdapter visitorAdapter = new VisitorAdapter(getContext(), topVisitorContact);
            listView.setAdapter(visitorAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                visitorName = view.findViewById(R.id.visitor_name);
                visitHour = view.findViewById(R.id.visit_hour);
                // Every entry from getTopVisitorContact is marked private, so every row goes
                // through the coin check.
                if (topVisitorContact.get(position).isPrivates()) {
                    // The balance is checked when the row is tapped, before the dialog opens.
                    if(readyPurchase()){
                        new AlertDialog.Builder(getActivity())
                                .setTitle("Confirmation")
                                .setMessage("If You Click on Agree option, than You can see hidden detail of contacts those are visit you recently.")
                                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        //set what would happen when positive button is clicked
                                        dialog.dismiss();
                                    // Deducts the reveal price; readyPurchase already required at
                                    // least 100, so e.g. a balance of 130 drops to 30.
                                    SharedPref.write("coins",SharedPref.read("coins", 30)-100);
                                    // The lock flags were set by VisitorAdapter.getView when the
                                    // row was first built. The matching branch fills in what that
                                    // row left out: a name-locked row gets its name, and a
                                    // time-locked row gets a random hour from 0 to 9.
                                    if (topVisitorContact.get(position).isNameLock()) visitorName.setText(topVisitorContact.get(position).getName());
                                    if (topVisitorContact.get(position).isTimeLock()) visitHour.setText(randomNumber(10) + "\nhours ago");

                                    }
                                }).setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //set what should happen when negative button is clicked
                                dialog.dismiss();
                            }
                        }).show();


                    }else {
                        // Without 100 coins no dialog appears; a toast explains this and
                        // EarnCoinActivity is opened.
                        Toast.makeText(getContext(), "You Doesn't have minimum coins, Please Earn Some Coins and Try Again.", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), EarnCoinActivity.class));
                    }
                }
            }
        });
        return v;
    }
    public boolean readyPurchase() {
        // The threshold equals the price deducted on Agree, and the fallback of 30 passed to read
        // never reaches it on its own.
        return SharedPref.read("coins", 30)>=100;
    }
    /**
     * Like the visited list, this draws 20 times with replacement, but it copies only the name and
     * leaves the number unset. It flags each entry private so that its row needs a purchase.
     */
    private ArrayList<ContactModel> getTopVisitorContact() {
        ArrayList<ContactModel> allContact = ContactFrag.getContacts(getActivity());
        ArrayList<ContactModel> topContact = new ArrayList<>();

        // Returns an empty list after the toast when no contacts match, which avoids calling
        // nextInt with a bound of 0.
        if (allContact.isEmpty()) {
            Toast.makeText(getContext(), "Sorry, We Couldn't find any WhatsApp Contact on Your Phone",  Toast.LENGTH_SHORT).show();
        }else {
            for (int i=0; i<20; i++){
                ContactModel contactModel = new ContactModel();

                int ran = randomNumber(allContact.size());
                contactModel.setName(allContact.get(ran).getName());
                contactModel.setPrivates(true);
                topContact.add(contactModel);
            }
        }
        return topContact;
    }

    /**
     * Returns 0 to size - 1 using a fresh Random on each call; the adapter and the dialog pass 10,
     * giving hours from 0 to 9.
     */
    public int randomNumber(int size) {
        return new Random().nextInt(size);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Renders the visitor rows, configuring each position once when its view is first inflated.
     * The lock choice is written back onto the shared ContactModel objects, which the click
     * handler later reads.
     */
    private class VisitorAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<ContactModel> result;

        VisitorAdapter(Context c, ArrayList<ContactModel> contacts) {
            result = contacts;
            context = c;
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Paired with getItemViewType returning the position, this gives every row its own view
         * type. ListView then only hands a recycled view back to the same position, so the setup
         * made at inflation stays correct for that row.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getCount() {
            return result.size();
        }

        /**
         * Returns the index, not the ContactModel; the click handler reads topVisitorContact
         * directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            View rowView;
            if (convertView == null) {
                holder = new Holder();
                rowView = inflater.inflate(R.layout.item_visitors, null);
                holder.visitorItem = rowView.findViewById(R.id.visitor_item);
                holder.img = rowView.findViewById(R.id.image_visitor);
                holder.tv_name = rowView.findViewById(R.id.visitor_name);
                holder.tv_hour = rowView.findViewById(R.id.visit_hour);


                // Positions 3, 7, 11, 15 and 19 lock the time: the name is shown and the hour view
                // keeps its layout text in the highlight color. Every other position locks the
                // name: the name view gets no text and is recolored, and a random hour such as 7
                // followed by hours ago is shown. Positions beyond 19 get no lock and no text.
                switch (position) {
                    case 0:
                        result.get(position).setNameLock(true);
                        // The same fixed color marks whichever field is locked, which is the name
                        // view on name-locked rows and the hour view on time-locked rows.
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");

                        break;
                    case 1:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 2:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 3:
                        result.get(position).setTimeLock(true);
                        holder.tv_name.setText(result.get(position).getName());
                        holder.tv_hour.setTextColor(Color.parseColor("#FF187C22"));
                        break;
                    case 4:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 5:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 6:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 7:
                        result.get(position).setTimeLock(true);
                        holder.tv_name.setText(result.get(position).getName());
                        holder.tv_hour.setTextColor(Color.parseColor("#FF187C22"));

                        break;
                    case 8:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 9:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 10:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 11:
                        result.get(position).setTimeLock(true);
                        holder.tv_name.setText(result.get(position).getName());
                        holder.tv_hour.setTextColor(Color.parseColor("#FF187C22"));
                        break;
                    case 12:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 13:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 14:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 15:
                        result.get(position).setTimeLock(true);
                        holder.tv_name.setText(result.get(position).getName());
                        holder.tv_hour.setTextColor(Color.parseColor("#FF187C22"));
                        break;
                    case 16:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 17:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 18:
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    case 19:
                        result.get(position).setTimeLock(true);
                        holder.tv_name.setText(result.get(position).getName());
                        holder.tv_hour.setTextColor(Color.parseColor("#FF187C22"));
                        break;
                }
            } else {
                // The reuse path returns the view unchanged, keeping the text and colors it got
                // when it was created for this same position.
                rowView = convertView;
                holder = (Holder) convertView.getTag();
                rowView.setTag(holder);

            }
            return rowView;
        }

        /**
         * Holds the looked-up views of one row while getView configures it.
         */
        class Holder {
            CardView visitorItem;
            TextView tv_name, tv_hour;
            ImageView img;

        }
    }
}
