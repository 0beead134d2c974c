/*
 * Builds one DuaModel per entry of two string arrays, names and meanings, and shows each as a
 * two-line ListView row. The arrays pair by index, so the meanings array must be at least as long
 * as the names array.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.dev540689.app554250.Model.DuaModel;
import com.mivorio.dev540689.app554250.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 99 names, each with its meaning.
 */
public class AllahNameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names);
        String[] names = getResources().getStringArray(R.array.allah_names);
        String[] meanings = getResources().getStringArray(R.array.allah_names_meanings);
        List<DuaModel> duaModels = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            DuaModel duaModel = new DuaModel();
            // Ids are 1-based, so the first row reads "1. " followed by the first name.
            duaModel.setId(i + 1);
            duaModel.setDua(names[i]);
            duaModel.setEnMeaning(meanings[i]);
            duaModels.add(duaModel);
        }
        ListView namesList = findViewById(R.id.namesList);
        namesList.setAdapter(new ArrayAdapter<DuaModel>(this, android.R.layout.simple_list_item_2, android.R.id.text1, duaModels) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The superclass fills text1 from the item's toString; both lines are overwritten
                // right after, so every shown field comes from the model.
                View row = super.getView(position, convertView, parent);
                DuaModel duaModel = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(duaModel.getId() + ". " + duaModel.getDua());
                ((TextView) row.findViewById(android.R.id.text2)).setText(duaModel.getEnMeaning());
                return row;
            }
        });
    }
}
