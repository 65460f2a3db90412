/*
 * Debug screen for a SpectrumView with start, stop and reset buttons, each routed to the matching
 * TADebugBaseFragment hook. After each hook, the override sets which buttons are enabled. Start
 * leaves stop and reset enabled, stop leaves only reset, and reset leaves only start. Unlike the
 * other debug screens, onCreateView sets no enabled states, so the buttons begin as the layout
 * defines them. This screen does not hand the chart to the data manager. updateView only requests
 * a redraw with postInvalidate.
 */
package cn.welnetra.uppc.debugs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.welnetra.uppc.R;
import cn.welnetra.uppc.debugs.TADebugBaseFragment;
import cn.welnetra.uppc.debugs.views.SpectrumView;

public class SpectrumFragment extends TADebugBaseFragment {

    SpectrumView spectrumView;

    Button btnStart;
    Button btnStop;
    Button btnReset;

    public static SpectrumFragment newInstance() {
        return new SpectrumFragment();
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public SpectrumFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmeng_spectrum_view, container, false);
        spectrumView = (SpectrumView) view.findViewById(R.id.spectrum_view);
        btnStart = (Button) view.findViewById(R.id.spectrum_btn_start);
        // No enabled state is set here, so all three buttons can be pressed until the first hook
        // runs.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartLocation();
            }
        });

        btnStop = (Button) view.findViewById(R.id.spectrum_btn_stop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStopLocation();
            }
        });

        btnReset = (Button) view.findViewById(R.id.spectrum_btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
        return view;
    }

    @Override
    public void updateView() {
        // Usable from a non-UI thread because postInvalidate only schedules the redraw.
        spectrumView.postInvalidate();
    }

    @Override
    protected void onStartLocation() {
        super.onStartLocation();
        btnStart.setEnabled(false);
        btnStop.setEnabled(true);
        btnReset.setEnabled(true);
    }

    @Override
    protected void onStopLocation() {
        super.onStopLocation();
        // After stop, a new run requires reset, which re-enables start.
        btnStart.setEnabled(false);
        btnStop.setEnabled(false);
        btnReset.setEnabled(true);
    }

    @Override
    public void onReset() {
        super.onReset();
        btnStart.setEnabled(true);
        btnStop.setEnabled(false);
        btnReset.setEnabled(false);
    }
}
