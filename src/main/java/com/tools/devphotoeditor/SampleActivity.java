/*
 * Screen that lists a fixed set of bundled sample images in a ListView, loading each one into its
 * row asynchronously with Picasso. onCreate binds the views and then calls loadSampleImages. That
 * method fills _images with asset URIs, attaches the inline adapter and sets the progress bar and
 * empty-state text. The adapter reads the _images field on each call, so it always sees the list
 * that was assigned last. The action bar's up arrow finishes the activity.
 */
package com.tools.devphotoeditor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class SampleActivity extends AppCompatActivity {

    private ListView lv;
    private ProgressBar pBar;
    private TextView tvNoSamplesFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        // The support action bar can be absent depending on the theme, so it is checked for null
        // before the up arrow is enabled.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        lv = findViewById(R.id.listView1);
        pBar = findViewById(R.id.progressBar1);
        tvNoSamplesFound = findViewById(R.id.textViewNoSamplesFound);

        loadSampleImages();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    ArrayList<String> _images = new ArrayList<String>();
    /**
     * getView inflates a fresh row on every call and never reuses the passed-in view. Each row's
     * own spinner is hidden only after its image loads.
     */
    BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        @SuppressLint("ViewHolder")
        public View getView(final int position, View view, ViewGroup parent) {
            View v = LayoutInflater.from(SampleActivity.this).inflate(R.layout.activity_main_pager_adapter_list_item, parent, false);
            final ProgressBar pBar = v.findViewById(R.id.progressBar1);
            final ImageView imageView = v.findViewById(R.id.imageView);
            Picasso.with(SampleActivity.this).load(_images.get(position)).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    pBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }
            });
            return v;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return _images.size();
        }
    };

    private void loadSampleImages() {
        // Assigning a new list instead of clearing the old one works because the adapter looks up
        // the _images field each time rather than keeping a reference.
        _images = new ArrayList<>();
        _images.add("file:///android_asset/1.jpg");
        _images.add("file:///android_asset/2.jpg");
        _images.add("file:///android_asset/3.jpg");
        _images.add("file:///android_asset/4.jpg");
        _images.add("file:///android_asset/5.jpg");
        _images.add("file:///android_asset/6.jpg");
        _images.add("file:///android_asset/7.jpg");
        _images.add("file:///android_asset/8.jpg");
        // With eight entries getCount returns 8, so the empty-state text is hidden. The
        // screen-wide spinner is hidden at once, since each row shows its own spinner while
        // loading.
        lv.setAdapter(mAdapter);
        pBar.setVisibility(View.GONE);
        if (_images.size() == 0) {
            tvNoSamplesFound.setVisibility(View.VISIBLE);
        } else {
            tvNoSamplesFound.setVisibility(View.GONE);
        }
    }
}
