/*
 * Feeds a RecyclerView with a list of ContactModel entries and slots an ad row after every four
 * contact rows. getItemCount and getItemViewType decide where the ad rows fall. getRealPosition
 * then maps each remaining adapter position back to its index in the contact list before
 * onBindViewHolder reads it. Tapping a contact row opens ConactDetailActivity with that contact's
 * name and number.
 */
package com.welnorel.WhatsTracker.frag;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.theme.wazzaapp.R;
import com.welnorel.WhatsTracker.ConactDetailActivity;
import com.welnorel.WhatsTracker.model.ContactModel;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Every fifth adapter position is an ad, so each block of five positions holds four contacts.
     */
    private static final int ADS_BETWEEN = 5;
    public static final int GOOGLE_AD = 4;
    public static final int POST_TYPE = 0;
    ArrayList<ContactModel> result;
    Context context;

    ContactAdapter(Context context, ArrayList<ContactModel> contacts) {
        result = contacts;
        this.context = context;

    }
    /**
     * Subtracts the ads that come before the position; e.g. position 6 has one ad before it (at 4)
     * and maps to contact index 5, while position 10 passes ads at 4 and 9 and maps to 8.
     */
    private int getRealPosition(int position) {
        return position - (position / ADS_BETWEEN);
    }

    @Override
    public int getItemCount() {
        // Adds one ad per full group of four contacts that still has a contact after it; e.g. 8
        // contacts give 8 + 7/4 = 9 rows with one ad at 4, while 4 contacts give 4 rows and no ad.
        return result.size() + (result.size() > 0 ? (result.size() - 1) / (ADS_BETWEEN - 1) : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Matches positions 4, 9, 14 and so on, which agrees with the count formula in
        // getItemCount.
        if (position > 0 && ((position + 1) % ADS_BETWEEN) == 0) {
            return GOOGLE_AD;
        }
        return (result.size() > 0 ? POST_TYPE : 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than POST_TYPE, including 2, gets the ad layout.
        if (viewType != POST_TYPE) {
            return new AdmobNativeHolder(LayoutInflater.from(context).inflate(R.layout.item_native, parent, false));
        }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_list, parent, false);
            return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        if (getItemViewType(i) == POST_TYPE) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            // Only contact rows reach this cast and lookup, so the shifted index stays inside the
            // list.
            final ContactModel contactModel = result.get(getRealPosition(i));

            categoryHolder.userName.setText("" + contactModel.getName());
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ConactDetailActivity.class);
                    intent.putExtra("personName", contactModel.getName());
                    intent.putExtra("personNumber", contactModel.getNumber());
                    // Lets startActivity run from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(i) == GOOGLE_AD) {
            // Ad rows keep whatever the inflated layout shows, and no data is bound here.
            AdmobNativeHolder admobNativeHolder = (AdmobNativeHolder) holder;
        }
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        TextView userName;
        ImageView img;

        public CategoryHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.user_name);
            img = view.findViewById(R.id.user_image);

        }
    }

    public static class AdmobNativeHolder extends RecyclerView.ViewHolder {
        public CardView cardView;

        public AdmobNativeHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardviewad);
        }
    }
}
