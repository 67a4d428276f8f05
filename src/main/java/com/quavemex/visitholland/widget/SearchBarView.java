/*
 * Search box widget that expands over the screen while text is entered and lists matching items.
 * Each text change or search action goes to onQueryChanged, which resizes the view. For non-empty
 * text it schedules a search 500 ms later and cancels any pending one, so only the last query
 * within that window runs. The repository reports results through SearchBarResultsListener, and
 * showResults builds a PoiListAdapter that SetAdapterRunnable installs on the UI thread.
 * SearchResultClickListener opens the chosen item, and these helper classes read and write this
 * view's package-private fields directly.
 */
package com.quavemex.visitholland.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.repositories.Repository;

import java.util.ArrayList;

public class SearchBarView extends FrameLayout {

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout, so rootView is this view and
        // findViewById searches the inflated children.
        rootView = inflater.inflate(R.layout.widget_search_bar, this);
        // Must follow inflation, because initViews looks up the text field and list in the
        // inflated layout.
        initialize(attrs);
    }

    public SearchBarView(Context context) {
        this(context, null);
    }

    OnSearchTextChangedListener textChangedListener;
    ListView resultList;
    Repository repository;
    Context context;
    private View rootView;

    private void initialize(AttributeSet attrs)
    {
        // Each bar creates its own Repository, so search callbacks come back only to this view.
        repository = new Repository(this.getContext(), null);
        repository.setOnSearchFound(new SearchBarResultsListener(this));
        initViews();
    }

    protected Runnable searchRunnable;

    private void initViews()
    {
        EditText text = (EditText)rootView.findViewById(R.id.search_text);

        resultList = (ListView)rootView.findViewById(R.id.list);

        // The list starts hidden and is shown once text is entered.
        resultList.setVisibility(View.GONE);

        text.addTextChangedListener(new SearchTextWatcher(this, text));
        text.setOnEditorActionListener(new SearchEditorActionListener(this, text));
        resultList.setOnItemClickListener(new SearchResultClickListener(this, text));
    }


    /**
     * The same list that is handed to the adapter, so a clicked position maps to the same item.
     */
    ArrayList<BaseModelItem> results;


    /**
     * Whether the current query has been tracked: each text change resets it and the first result
     * click sets it, so at most one click per query is tracked.
     */
    boolean logged;


    public void setSearchTextChangedListener(OnSearchTextChangedListener listener)
    {
        textChangedListener = listener;
    }

    public void hideKeyboard()
    {
        View text = rootView.findViewById(R.id.search_text);
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /** Handles search editor changed. */
    void onQueryChanged(String queryText)
    {
        // Empty text collapses the bar; otherwise the bar is sized to the full display height so
        // the result list covers the screen.
        if (queryText.length() > 0)
        {
            // Show overlay, and start delayed search
            Activity activity = (Activity)getContext();
            // The view's context must be an Activity, or the cast above throws ClassCastException.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The height is the display's full pixel height, for example 1920 on a 1080x1920
            // screen, not the parent's height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, metrics.heightPixels);

            this.setLayoutParams(params);

            resultList.setVisibility(VISIBLE);
            scheduleSearch(queryText);
        }
        else
        {
            resultList.setVisibility(GONE);

            // The collapsed height is 58 raw pixels, with no density scaling.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 58);
            this.setLayoutParams(params);
        }
    }

    private Handler handler;

    /** Schedules search to start after 500ms. */
    private void scheduleSearch(String queryText)
    {
        // Cancels the search still waiting from an earlier keystroke; typing a, am and ams quickly
        // leaves only the search for ams to run.
        if (handler != null)
        {
            handler.removeCallbacks(searchRunnable);
            handler = null;
        }

        // Schedule search to start in 500 ms
        handler = new Handler();
        searchRunnable = new DelayedSearchRunnable(this, queryText);
        handler.postDelayed(searchRunnable, 500);
    }

    /** Displays the search results. */
    void showResults(ArrayList<BaseModelItem> results)
    {

        // Stored before the adapter is swapped in, so clicks resolve against the same list.
        this.results = results;
        Context context = this.getContext();

        // The context must be an Activity; the adapter is set through runOnUiThread so the
        // ListView is only changed on the UI thread.
        final PoiListAdapter adapter = new PoiListAdapter(context, R.layout.adapter_square_image, results);
        ((Activity)context).runOnUiThread(new SetAdapterRunnable(this, adapter));
    }
}
