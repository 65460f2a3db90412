/*
 * Fragment that inflates a layout with one info text view and exposes that view's current text
 * through getInfoText. The view reference exists only between onCreateView and onDestroyView.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;

public class CustomizeFragment extends Fragment {

    @BindView(R.id.tv_fragment_customize_info)
    TextView tv_info;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customize, container, false);
        // The unbinder is saved so onDestroyView can clear tv_info.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After this tv_info is null, so getInfoText may only be called while the view exists.
        unbinder.unbind();
        super.onDestroyView();
    }

    public String getInfoText(){
        return tv_info.getText().toString();
    }
}
