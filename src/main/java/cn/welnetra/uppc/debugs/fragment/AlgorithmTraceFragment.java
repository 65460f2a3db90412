/*
 * Debug page showing the decode thread's processed block count, the peak of its latest spectrum
 * and the current algorithm parameters, with start, stop and reset buttons that drive location
 * through the base fragment. updateView reads UppcThread's static fields directly, and while
 * UppcThread.isDebugging is true it reposts itself every 500 ms on the text view, so the page
 * keeps refreshing without outside calls. Button enabling follows the cycle start, stop, reset,
 * then start again.
 */
package cn.welnetra.uppc.debugs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.welnetra.uppc.R;
import cn.welnetra.uppc.TALocationManager;
import cn.welnetra.uppc.debugs.TADebugBaseFragment;
import cn.welnetra.uppc.threads.UppcThread;

import java.util.Locale;

/**
 * 算法跟踪：显示解码线程处理的数据段数、频谱峰值及当前算法参数
 */
public class AlgorithmTraceFragment extends TADebugBaseFragment {

    TextView traceText;
    Button btnStart;
    Button btnStop;
    Button btnReset;

    /** 定位进行中（调试模式）时每半秒刷新一次：调试数据管理器只在前两个页签时通知刷新 */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            updateView();
        }
    };

    public static AlgorithmTraceFragment newInstance() {
        return new AlgorithmTraceFragment();
    }

    public AlgorithmTraceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_algorithm_trace, container, false);
        traceText = (TextView) view.findViewById(R.id.trace_text);
        btnStart = (Button) view.findViewById(R.id.trace_btn_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartLocation();
            }
        });
        btnStop = (Button) view.findViewById(R.id.trace_btn_stop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStopLocation();
            }
        });
        btnReset = (Button) view.findViewById(R.id.trace_btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
        // Fills the text once at creation so the page is not blank before the first refresh.
        updateView();
        return view;
    }

    @Override
    public void updateView() {
        // Before onCreateView has set traceText there is nothing to write into, so no refresh is
        // scheduled either.
        if (traceText == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(String.format(Locale.getDefault(), "blocks: %d\n", UppcThread.getProcessedBlocks()));
        double[] spectrum = UppcThread.getSpectrum();
        if (spectrum != null && spectrum.length > 0) {
            int peak = 0;
            // Linear scan for the highest bin; on ties the lower index is kept.
            for (int i = 1; i < spectrum.length; i++) {
                if (spectrum[i] > spectrum[peak]) {
                    peak = i;
                }
            }
            // Bin index maps linearly onto 0 to half the sample rate; e.g. with 256 bins at 48000
            // Hz, bin 32 gives 32 × 24000 / 256 = 3000 Hz.
            float peakFreq = (float) peak * (UppcThread.SAMPLE_RATE / 2f) / spectrum.length;
            text.append(String.format(Locale.getDefault(), "peak: %.0fHz %.1fdB\n", peakFreq, spectrum[peak]));
        }
        text.append(String.format(Locale.getDefault(), "type: %d radius: %.2f height: %.2f\n",
                UppcThread.uppcType, UppcThread.radius, UppcThread.height));
        text.append("version: ").append(TALocationManager.version());
        traceText.setText(text.toString());
        // Removing any pending callback first keeps at most one refresh queued, even when
        // updateView is also called from the button handlers.
        traceText.removeCallbacks(refresh);
        if (UppcThread.isDebugging) {
            traceText.postDelayed(refresh, 500);
        }
    }

    @Override
    protected void onStartLocation() {
        super.onStartLocation();
        // Once started, start stays disabled until a reset, while stop and reset become available.
        btnStart.setEnabled(false);
        btnStop.setEnabled(true);
        btnReset.setEnabled(true);
        updateView();
    }

    @Override
    protected void onStopLocation() {
        super.onStopLocation();
        // Stopping leaves only reset enabled, so a new run requires resetting first.
        btnStart.setEnabled(false);
        btnStop.setEnabled(false);
        btnReset.setEnabled(true);
    }

    @Override
    public void onReset() {
        super.onReset();
        // Clears the shared spectrum and block counter in UppcThread, so this page and
        // SpectrumView show no spectrum afterwards.
        UppcThread.resetDebugData();
        btnStart.setEnabled(true);
        btnStop.setEnabled(false);
        btnReset.setEnabled(false);
        updateView();
    }
}
