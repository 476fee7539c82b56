package com.evdavo.awesomerecipes;

import android.content.Context;
import android.widget.ArrayAdapter;

public class Global {
    /**
     * The recipe types, in the order of MainActivity's drawer items, for the drawer and the type Spinner.
     */
    public static ArrayAdapter<String> initRecipeType(Context context) {
        // No dropdown resource is set, so the open Spinner list reuses this same layout.
        return new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.recipe_types));
    }
}
