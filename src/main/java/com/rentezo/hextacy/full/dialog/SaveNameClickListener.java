/*
 * Saves the name typed into a field. It hides the soft keyboard, stores the name with the menu's
 * game and score in the score database, and saves the name in shared preferences. In online mode 1
 * it also calls MainMenu.onScoreSaved, and it then always refreshes the menu.
 */
package com.rentezo.hextacy.full.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SaveNameClickListener
implements android.view.View.OnClickListener
{
    private MainMenu owner;
    private final EditText nameField;

    SaveNameClickListener(MainMenu menu, EditText field)
    {
        owner = menu;
        nameField = field;
    }

    public final void onClick(View view)
    {
        ((InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nameField.getWindowToken(), 0);
        String name = nameField.getText().toString();
        // The database is opened only for this one write and closed right after it.
        owner.scoreDb.open();
        owner.scoreDb.saveScore(owner.gameName, name, owner.score);
        owner.scoreDb.close();
        SharedPreferences.Editor editor = owner.activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("PreferenceName", name);
        editor.commit();
        if(owner.onlineMode == 1)
            MainMenu.onScoreSaved(owner, name);
        owner.refresh();
    }
}
