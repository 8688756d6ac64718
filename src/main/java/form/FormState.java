package form;

import java.util.List;

/**
 * The values being edited in a form of number wheels, in the order of its wheels (the fixed
 * initial reading: systolic, diastolic, pulse).
 */
public class FormState {

    public final List<Integer> values;

    public FormState(List<Integer> values) {
        this.values = values;
    }
}
