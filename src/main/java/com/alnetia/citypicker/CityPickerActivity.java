/*
 * Shows R.array.cities in a ListView built in code. A tapped row becomes the activity's RESULT_OK
 * result under KEY_PICKED_CITY, and the screen then closes; a caller that started it for a result
 * reads that extra.
 */
package com.alnetia.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnetia.app.R;

/**
 * Lists the cities of R.array.cities; a tap returns the city as the "picked_city" extra.
 */
public class CityPickerActivity extends AppCompatActivity {

    public static final String KEY_PICKED_CITY = "picked_city";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_pick_city);
        ListView listView = new ListView(this);
        // The adapter's items are the array's strings, which is why getItemAtPosition can be cast
        // to String below.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.cities)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, (String) parent.getItemAtPosition(position)));
                // Finishing right after setResult delivers the city, while the back key leaves the
                // default cancelled result with no extra.
                finish();
            }
        });
        setContentView(listView);
    }
}
