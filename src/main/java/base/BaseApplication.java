package base;

import android.app.Application;

/**
 * The application class the app's own App extends.
 */
public class BaseApplication extends Application {
}
