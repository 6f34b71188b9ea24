package com.synevio.springanalogclock;

import android.app.Service;

/**
 * Base of the app's services.
 */
public abstract class StateService extends Service {
}
