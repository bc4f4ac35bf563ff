package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's form and list screens: an AppCompatActivity, whose support action bar they
 * set up from their own toolbars.
 */
public class BaseActivity extends AppCompatActivity {
}
