/*
 * Runs each setup result on App.executor by wrapping it in a SkuDetailsQueryTask.
 */
package app.billing;

import com.solriren.bloodpressureapp.core.App;

import c2.b_2;
import c2.c_2;

public class BillingResultDispatcher implements b_2 {

    @Override
    public void a(c_2 result) {
        App.executor.execute(new SkuDetailsQueryTask(result));
    }
}
