/*
 * Wires SayHelloChooseActivity's annotated members. The constructor finds the three views in
 * source, attaches a debounced click listener to the submit button that calls onClick, and loads
 * the three strings from resources. unbind clears the view fields and the listener and nulls
 * target, so calling it a second time throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.im.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class SayHelloChooseActivity_ViewBinding implements Unbinder {
    private SayHelloChooseActivity target;

    /**
     * Held so unbind can remove the click listener from the submit button.
     */
    private View viewBtnSubmit;

    public SayHelloChooseActivity_ViewBinding(SayHelloChooseActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing or has
        // the wrong type.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mEmptyView'", EFEmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The strings are read once from the source view's resources; unbind leaves them set and
        // clears only the views.
        Resources res = source.getContext().getResources();
        target.mTitle = res.getString(R.string.say_hello_title);
        target.mStrEdit = res.getString(R.string.exhibit_manage_edit);
        target.mStrDelete = res.getString(R.string.exhibit_manage_delete);
    }

    @Override
    public void unbind() {
        SayHelloChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mBtnSubmit = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
