/*
 * Shows three question-and-answer strings from resources in a list and closes on the back button.
 * The adapter and the empty list exist from the constructor, but the strings and the inflater are
 * added only in onCreate, once resources can be read.
 */
package applock.theme.style.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

public class NormalQAActivity extends BaseActivity {
    private ListView qaList;
    private BaseAdapter qaAdapter;
    LayoutInflater inflater;
    List<String> contentList;

    public NormalQAActivity(){
        // The list starts empty because getString cannot be used until the activity is created.
        contentList = new ArrayList<String>();
        qaAdapter = new QAListAdapter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normalqa);

        inflater = LayoutInflater.from(this);
        contentList.add(getString(R.string.noamalqa_content1));
        contentList.add(getString(R.string.noamalqa_content2));
        contentList.add(getString(R.string.noamalqa_content3));


        qaList= (ListView)findViewById(R.id.qalistview);
        // The adapter is attached after the three strings are added, so the first layout sees all
        // of them.
        qaList.setAdapter(qaAdapter);
    }

    @Override
    public void onClickEvent(View v) {
        switch(v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
        super.onClickEvent(v);
    }
}
