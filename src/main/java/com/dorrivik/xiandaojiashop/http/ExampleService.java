/*
 * Declares a Service that cannot be bound: onBind always throws UnsupportedOperationException.
 */
package com.dorrivik.xiandaojiashop.http;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ExampleService extends Service {
    public ExampleService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
