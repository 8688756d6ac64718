package base;

import compat.CompatActivity;

/**
 * The base of the screens that show no ad (the about screen).
 */
public class BaseActivity extends CompatActivity {
}
