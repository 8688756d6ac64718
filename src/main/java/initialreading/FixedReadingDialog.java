package initialreading;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.readings.reading.PressureScrollListener;

import java.util.List;

import app.preference.AppUtils;
import app.reading.dialogs.MeasureAdapter;
import app.support2.Prefs;
import filterui.EndTimeBinder;
import filterui.SpinnerBinder;
import form.FormState;

/**
 * Three wheels (systolic, diastolic, pulse) for the values a new reading starts with under the
 * fixed initial-reading option. Saving stores them as "systolic/diastolic/pulse".
 */
public class FixedReadingDialog extends DialogFragment {

    /**
     * Holds the three values (index 0 systolic, 1 diastolic, 2 pulse) that the wheel listeners
     * write into and the save button reads.
     */
    public final FormState state;

    /**
     * The framework recreates the fragment through this constructor; the wheels then start again
     * from the stored values.
     */
    public FixedReadingDialog() {
        // Starts from the stored "systolic/diastolic/pulse" string, or from "110/70/60" when none
        // is stored.
        this(AppUtils.parseIntegerList(Prefs.prefs.getString("initial_reading_fixed", "110/70/60")));
    }

    public FixedReadingDialog(List<Integer> values) {
        // The list is kept, not wrapped in a copy, and the systolic wheel calls set on it, so it
        // must allow set.
        state = new FormState(values);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_fixed_reading, null);
        // Each wheel opens at its value minus one, e.g. systolic 110 opens at position 109, and
        // the resource maximums give the item counts.
        setupPressureList(view.findViewById(R.id.recyclerView_pressure_systolic), value -> state.values.set(0, value),
                state.values.get(0) - 1, getResources().getInteger(R.integer.maxSystolic));
        setupPressureList(view.findViewById(R.id.recyclerView_pressure_diastolic), new SpinnerBinder(state),
                state.values.get(1) - 1, getResources().getInteger(R.integer.maxDiastolic));
        setupPressureList(view.findViewById(R.id.recyclerView_pressure_bpm), new EndTimeBinder(state),
                state.values.get(2) - 1, getResources().getInteger(R.integer.maxBpm));

        // Save joins the three current values with slashes, e.g. 120, 80 and 70 become
        // "120/80/70"; cancel stores nothing, so wheel changes are lost.
        return new AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialogTheme)
                .setTitle(R.string.fixed_entry)
                .setView(view)
                .setPositiveButton(R.string.save, (dialog, which) -> Prefs.prefs.edit().putString("initial_reading_fixed",
                        state.values.get(0) + "/" + state.values.get(1) + "/" + state.values.get(2)).apply())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Same wheel as the reading editor's: the value at the centre is reported to the listener.
     */
    public final void setupPressureList(RecyclerView list, PressureScrollListener.OnValueSelectedListener listener, int startingPosition, int itemCount) {
        list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        // The negative dp6 offset places the starting item that far above the list's top edge.
        layoutManager.scrollToPositionWithOffset(startingPosition, ((int) getResources().getDimension(R.dimen.dp6) * -1));
        list.setAdapter(new MeasureAdapter(itemCount));
        // The snap helper rests one item in the centre, and the scroll listener is given it to
        // report that centred value.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(list);
        list.addOnScrollListener(new PressureScrollListener(listener, snapHelper));
    }
}
