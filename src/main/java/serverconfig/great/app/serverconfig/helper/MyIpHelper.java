/*
 * Finds the device's country by trying three IP geolocation endpoints in a fixed order and moving
 * on only when one fails. checkUpdate starts the first getter. Each anonymous subclass overrides
 * onFailToGetIp so that it calls the base, which clears isUpdating, and then starts the next step,
 * which sets the flag again. A successful response copies country and country code into the
 * IpModel from AwsApp, stamps the update time, stores it back and clears isUpdating. Requests go
 * through AwsHttpHelper.getAsync, so results arrive in callbacks rather than on the calling
 * thread.
 */
package serverconfig.great.app.serverconfig.helper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.IpModel;
import serverconfig.great.app.serverconfig.model.ip.Api2IpModel;
import serverconfig.great.app.serverconfig.model.ip.ApiIpDataModel;
import serverconfig.great.app.serverconfig.model.ip.IpApiModel;

public class MyIpHelper {

    /**
     * Set when a lookup chain starts, and again as each next service starts. Cleared by a
     * successful response or by BaseIpGetter.onFailToGetIp.
     */
    public static volatile boolean isUpdating;

    /**
     * isUpdating is not checked here; each call starts a new chain from the first endpoint.
     */
    public static void checkUpdate() {
        isUpdating = true;
        Api2IpModelGetter api2IpModelGetter = new Api2IpModelGetter() {
            @Override
            protected void onFailToGetIp() {
                // super runs first and clears the flag; checkIpApiModel sets it again before its
                // request, so between steps the flag can briefly read false.
                super.onFailToGetIp();
                checkIpApiModel();
            }
        };
        api2IpModelGetter.getIp();
    }

    private static void checkIpApiModel() {
        isUpdating = true;
        IpApiModelGetter ipApiModelGetter = new IpApiModelGetter() {
            @Override
            protected void onFailToGetIp() {
                super.onFailToGetIp();
                checkApiIpData();
            }
        };
        ipApiModelGetter.getIp();
    }

    /**
     * Last step: its override only calls the base, so a failure here ends the chain with
     * isUpdating false and the stored IpModel unchanged.
     */
    private static void checkApiIpData() {
        isUpdating = true;
        ApiIpDataModelGetter apiIpDataModelGetter = new ApiIpDataModelGetter() {
            @Override
            protected void onFailToGetIp() {
                super.onFailToGetIp();
            }
        };
        apiIpDataModelGetter.getIp();
    }


    /**
     * Subclasses supply getIp; onFailToGetIp is the hook the chain in MyIpHelper overrides to move
     * to the next service.
     */
    public static abstract class BaseIpGetter {

        protected abstract void getIp();

        protected void onFailToGetIp() {
            isUpdating = false;
        }

    }

    public static abstract class ApiIpDataModelGetter extends BaseIpGetter {

        /**
         * Sends one asynchronous GET; a network failure and a response outside the 2xx range both
         * go to handleFailure.
         */
        @Override
        public void getIp() {
            // run method on background thread
            AwsHttpHelper.getInstance().getAsync("https://api.ipdata.co/",
                    new Callback() {
                        @Override
                        public void onFailure(Request request, IOException throwable) {
                            handleFailure();
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // Catching Throwable sends any read or parse problem, or a
                                // missing model, to the fallback instead of letting it escape the
                                // HTTP callback.
                                try {
                                    String resp = response.body().string();
                                    ApiIpDataModel ipDataModel = ApiIpDataModel.parseJSON(resp);
                                    // The object returned by AwsApp.getIpModel is changed in place
                                    // and then passed to setIpModel to store it.
                                    IpModel ip = AwsApp.getIpModel();

                                    ip.country = ipDataModel.country;
                                    ip.countryCode = ipDataModel.country_code;
                                    // Epoch milliseconds of this successful lookup.
                                    ip.lastTimeUpd = System.currentTimeMillis();
                                    AwsApp.setIpModel(ip);
                                    // The flag is cleared only after the model has been stored, so
                                    // a reader that sees false after a success also sees the new
                                    // country.
                                    isUpdating = false;
                                } catch (Throwable e) {
                                    handleFailure();
                                }
                            } else {
                                handleFailure();
                            }
                        }

                        private void handleFailure() {
                            // Calls the enclosing getter's onFailToGetIp, so the override set up
                            // in MyIpHelper runs and the chain continues.
                            ApiIpDataModelGetter.this.onFailToGetIp();
                        }
                    });
        }
    }

    /**
     * Second step in the chain; same flow as the other getters, reading country and country_code
     * from IpApiModel.
     */
    public static abstract class IpApiModelGetter extends BaseIpGetter {

        @Override
        public void getIp() {
            // run method on background thread
            AwsHttpHelper.getInstance().getAsync("http://ip-api.com/json",
                    new Callback() {
                        @Override
                        public void onFailure(Request request, IOException throwable) {
                            handleFailure();
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // As in the other getters, any exception from reading, parsing or
                                // updating the model falls through to the next step instead of
                                // leaving the flag set.
                                try {
                                    String resp = response.body().string();
                                    IpApiModel ipApiModel = IpApiModel.parseJSON(resp);
                                    IpModel ip = AwsApp.getIpModel();
                                    ip.country = ipApiModel.country;
                                    ip.countryCode = ipApiModel.country_code;
                                    ip.lastTimeUpd = System.currentTimeMillis();
                                    AwsApp.setIpModel(ip);
                                    isUpdating = false;
                                } catch (Throwable e) {
                                    handleFailure();
                                }
                            } else {
                                handleFailure();
                            }
                        }

                        private void handleFailure() {
                            IpApiModelGetter.this.onFailToGetIp();
                        }
                    });
        }
    }

    /**
     * First step, started by checkUpdate; on failure its override in checkUpdate moves on to
     * IpApiModelGetter.
     */
    public static abstract class Api2IpModelGetter extends BaseIpGetter {

        @Override
        public void getIp() {
            // run method on background thread
            AwsHttpHelper.getInstance().getAsync("https://api.2ip.ua/geo.json?ip=",
                    new Callback() {
                        @Override
                        public void onFailure(Request request, IOException throwable) {
                            handleFailure();
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            if (response.isSuccessful()) {
                                try {
                                    String resp = response.body().string();
                                    Api2IpModel api2IpModel = Api2IpModel.parseJSON(resp);
                                    IpModel ip = AwsApp.getIpModel();
                                    ip.country = api2IpModel.country;
                                    ip.countryCode = api2IpModel.country_code;
                                    ip.lastTimeUpd = System.currentTimeMillis();
                                    AwsApp.setIpModel(ip);
                                    isUpdating = false;
                                } catch (Throwable e) {
                                    handleFailure();
                                }
                            } else {
                                handleFailure();
                            }
                        }

                        // Routes both the transport failure and the unsuccessful-response branches
                        // to one place, so the fallback runs the same way for each.
                        private void handleFailure() {
                            Api2IpModelGetter.this.onFailToGetIp();
                        }
                    });
        }
    }
}
