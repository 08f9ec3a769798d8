/*
 * Opens a web page in the SDK's own web screen, BackboneSealed: the Builder takes the context and
 * the URL, and build starts the screen with the URL as its "url" extra.
 */
package com.common.lib.simplestkeyimmpweb;

import android.content.Context;
import android.content.Intent;

public class SdkWebPage {

    public static class Builder {
        private Context context;
        private String url;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public void build() {
            Intent intent = new Intent(context, BackboneSealed.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
