// Stand-in for Fast Android Networking (not served by any registry): sends a multipart POST with OkHttp
// and hands the JSON answer, or an ANError, to the listener on the main thread.
package com.androidnetworking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AndroidNetworking {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Does nothing in this stub; the real library sets up its networking state here before any
     * request is made.
     */
    public static void initialize(Context context) {
    }

    public static Upload upload(String url) {
        return new Upload(url);
    }

    public static class Upload {
        private final String url;
        private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Upload(String url) {
            this.url = url;
        }

        public Upload addMultipartParameter(Map<String, String> params) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            return this;
        }

        public Upload addMultipartFile(String key, File file) {
            body.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        /**
         * Tag and priority are ignored here, unlike the real library, where a tag lets requests be
         * cancelled as a group and priority orders the queue.
         */
        public Upload setTag(Object tag) {
            return this;
        }

        public Upload setPriority(Priority priority) {
            return this;
        }

        public Upload build() {
            return this;
        }

        public void getAsJSONObject(final JSONObjectRequestListener listener) {
            final Handler main = new Handler(Looper.getMainLooper());
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(body.build()).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new ANError(e));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        final JSONObject json = new JSONObject(response.body().string());
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResponse(json);
                            }
                        });
                    } catch (Exception e) {
                        onFailure(call, new IOException(e));
                    }
                }
            });
        }
    }
}
