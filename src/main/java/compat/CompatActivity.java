package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens: an AppCompatActivity, so each screen can use its toolbar as the
 * action bar and show dialog fragments.
 */
public class CompatActivity extends AppCompatActivity {
}
