package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities that extend it. It adds nothing to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
