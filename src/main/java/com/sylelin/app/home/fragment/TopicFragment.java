/*
 * Builds a topic list view with a hidden footer and a refresh view, then starts loading through
 * the inherited reload. It looks up AbsListView's private fling runnable and its endFling method
 * by reflection and keeps them in fields, so a running fling can be stopped. If either lookup
 * fails, the stack trace is printed and both fields may stay null. The title passed to the
 * one-argument constructor becomes tabTitle.
 */
package com.sylelin.app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.sylelin.app.fragment.BaseFragment;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TopicFragment extends BaseFragment {

    private View rootView3;

    private RefreshView refreshView;

    private ListView topicList;

    private View footerView;

    private ProgressBar progressBarPink;

    private Callback2 pageListener;

    /**
     * Default key and model key for the popular tab; this class never changes them.
     */
    private String tabKey = "popular";

    private boolean loading = false;

    private boolean refreshing = false;

    private Field flingRunnableField;

    private Method endFlingMethod;

    private boolean loaded = false;

    private int scrollOffset = 0;

    private int currentPage = 0;

    private String modelKey = "model_popular";

    public TopicFragment(){}

    /**
     * The framework's recreation path uses the no-argument constructor, which leaves tabTitle
     * unset.
     */
    public TopicFragment(String subTitle){
        tabTitle = subTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's returned view is discarded; only its side effects are kept before this
        // fragment inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing the container with attach set to false applies its layout parameters without
        // adding the view; the fragment manager does the attaching.
        rootView3 = inflater.inflate(R.layout.topic_fragment_layout, container, false);
        footerView = inflater.inflate(R.layout.message_item_footer, null);
        progressBarPink = (ProgressBar) rootView3.findViewById(R.id.progressbar_pink);
        topicList = (ListView) rootView3.findViewById(R.id.list_topic);
        refreshView = (RefreshView) rootView3.findViewById(R.id.refleshView);
        rootView3.findViewById(R.id.to_top).setOnClickListener(this);
        // The footer starts hidden and is added before any adapter is set, since older ListView
        // versions reject footers added after setAdapter.
        footerView.setVisibility(View.GONE);
        topicList.addFooterView(footerView);
        isListViewAtTop(topicList);

        try
        {
            // Reflective access to AbsListView's fling runnable so a fling can be stopped
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            // endFling is looked up on the declared type of the field. If the platform names
            // either member differently, the catch below runs, and endFlingMethod, or both fields,
            // stay null.
            endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        setNetworkErrorVisible(false);
        reload();

        return rootView3;
    }



}
