/*
 * Adapts a list of SpinnerModel entries for a spinner. getView and getDropDownView both go through
 * getCustomView, which inflates custom_spinner_items for the row and fills it from the model at
 * that position. The public spinnerValue field ends up holding the model of whichever row was
 * built last, not the current selection.
 */
package com.book.caller.id.locator.number.CloneNumberSearch;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.book.caller.id.locator.R;

import java.util.ArrayList;

/**
 * Spinner rows show each model's code in the code field and its country name in the name field.
 */
public class SpinnerAdapter extends ArrayAdapter<SpinnerModel>{
    /**
     * Overwritten each time a row is built, so after the dropdown renders it points at the last
     * drawn position.
     */
    public SpinnerModel spinnerValue=null;
    LayoutInflater inflater;
    Resources res;
    Context context;
    /**
     * The same list passed to the super constructor; because it is a raw type, getCustomView casts
     * each element back to SpinnerModel.
     */
    ArrayList data;
    public SpinnerAdapter(Activity context, int textViewResourceId, ArrayList<SpinnerModel> objects,Resources resLocal ) {
        super(context, textViewResourceId, objects);
        // The inflater is taken from the activity passed in; every row is inflated with it.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = objects;
        res = resLocal;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int pos, View convertView,ViewGroup parent){
        // A fresh row is inflated on every call and convertView is not reused; attachToRoot is
        // false, so the spinner itself adds the returned view.
        View view  =inflater.inflate(R.layout.custom_spinner_items, parent,false);

        //get the model on pos
        spinnerValue = null;
        // pos must lie within the list bounds, otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        spinnerValue = (SpinnerModel) data.get(pos);

        TextView labelName = (TextView) view.findViewById(R.id.tv_country_name_spinner);
        TextView labelCode = (TextView) view.findViewById(R.id.tv_country_code_spinner);

        labelCode.setText(spinnerValue.getCode());
        labelName.setText(spinnerValue.getCountryName());


        return view;
    }

}
