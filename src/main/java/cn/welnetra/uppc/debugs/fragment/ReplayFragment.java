/*
 * Debug screen for replay, built on a ReplayView with start, stop and reset buttons that call the
 * base fragment's hooks. During setup, tag-position mode in TADebugDataManager is switched off.
 * Replay status is then initialised with a null first argument and this view. isStart follows the
 * run: it is set by start and cleared by stop and reset. Reset also restores the view's X/Y scale
 * through the data manager. The buttons follow the same enable pattern as the other debug screens,
 * starting with only start enabled.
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
import cn.welnetra.uppc.debugs.views.ReplayView;

public class ReplayFragment extends TADebugBaseFragment {
    /**
     * True between a start and the next stop or reset.
     */
    private boolean isStart = false;

    private Button btnReSet;
    private Button btnStart;
    private Button btnStop;

    private ReplayView precisionView;

    public static ReplayFragment newInstance() {
        return new ReplayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replay_view, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        precisionView = (ReplayView) view.findViewById(R.id.replay_precision_view);
        // Tag-position mode must be turned off before the replay status is initialised on this
        // view.
        TADebugDataManager.getInstance().isTagPosition(false);
        TADebugDataManager.getInstance().initReplayStatus(null, precisionView);
        btnReSet = (Button) view.findViewById(R.id.debug_btn_replay_reset);
        btnStart = (Button) view.findViewById(R.id.debug_btn_replay_start);
        btnStop = (Button) view.findViewById(R.id.debug_btn_replay_stop);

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

        btnReSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
        // The initial enabled states are set after the listeners are attached. Only start can be
        // pressed until a run begins.
        btnStart.setEnabled(true);
        btnStop.setEnabled(false);
        btnReSet.setEnabled(false);
    }

    @Override
    public void updateView() {
        // postInvalidate only schedules a redraw, so this can be called off the UI thread.
        precisionView.postInvalidate();
    }

    @Override
    protected void onStopLocation() {
        super.onStopLocation();
        // The guard only writes false when the flag is true. The result is the same as an
        // unconditional clear.
        if (isStart) {
            isStart = false;
        }
        // Once stopped, start stays disabled until reset brings the screen back to its initial
        // state.
        btnStart.setEnabled(false);
        btnStop.setEnabled(false);
        btnReSet.setEnabled(true);
    }

    @Override
    protected void onStartLocation() {
        super.onStartLocation();
        if (!isStart) {
            isStart = true;
        }
        btnStart.setEnabled(false);
        btnStop.setEnabled(true);
        btnReSet.setEnabled(true);
    }

    @Override
    public void onReset() {
        super.onReset();
        // The view's X/Y scale is restored through the data manager before the flag is cleared and
        // the buttons are reset.
        TADebugDataManager.getInstance().reSetScaleXY(precisionView);
        if (isStart) {
            isStart = false;
        }
        btnStart.setEnabled(true);
        btnStop.setEnabled(false);
        btnReSet.setEnabled(false);
    }
}
