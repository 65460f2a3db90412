/*
 * Debug screen that shows a CpsView chart with start, stop and reset buttons, each routed to the
 * matching hook in TADebugBaseFragment. The chart is handed to TADebugDataManager's CPS status
 * when the layout is built. updateView only asks the chart to redraw through postInvalidate, which
 * Android allows from any thread. Each override runs the base hook first, then sets which buttons
 * are enabled. Start leaves stop and reset enabled, stop leaves only reset, and reset leaves only
 * start.
 */
package cn.welnetra.uppc.debugs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.welnetra.uppc.R;
import cn.welnetra.uppc.debugs.TADebugBaseFragment;
import cn.welnetra.uppc.debugs.TADebugDataManager;
import cn.welnetra.uppc.debugs.views.CpsView;

/**
 * <p><b>Description:</b> CPS TEST </p>
 */
public class CpsFragment extends TADebugBaseFragment {
    private CpsView cpsView;
    private Button btnStart;
    private Button btnStop;
    private Button btnReset;

    public static CpsFragment newInstance() {
        return new CpsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cps_view, container, false);
        initView(view);
        return view;
    }

    @Override
    public void updateView() {
        cpsView.postInvalidate();
    }

    private void initView(View view) {
        cpsView = (CpsView) view.findViewById(R.id.cps_view);
        // The chart is registered with the shared data manager before any button can begin a run.
        TADebugDataManager.getInstance().initCpsStatus(cpsView);
        // Initial state: only start is enabled. Stop and reset make sense only after a run has
        // begun.
        btnStart = (Button) view.findViewById(R.id.debug_btn_start);
        btnStart.setEnabled(true);
        btnStop = (Button) view.findViewById(R.id.debug_btn_stop);
        btnStop.setEnabled(false);
        btnReset = (Button) view.findViewById(R.id.debug_btn_reset);
        btnReset.setEnabled(false);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartLocation();
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStopLocation();
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
    }

    @Override
    protected void onStopLocation() {
        super.onStopLocation();
        // After stop, start stays disabled, so a new run always goes through reset first.
        btnStart.setEnabled(false);
        btnStop.setEnabled(false);
        btnReset.setEnabled(true);
    }

    @Override
    protected void onStartLocation() {
        super.onStartLocation();
        btnStart.setEnabled(false);
        btnStop.setEnabled(true);
        btnReset.setEnabled(true);
    }

    @Override
    public void onReset() {
        // super.onReset runs before the buttons return to the initial state, so any reset work in
        // the base class finishes first.
        super.onReset();
        btnStart.setEnabled(true);
        btnStop.setEnabled(false);
        btnReset.setEnabled(false);
    }
}
