/* Working replacement of base.core.lib.http.HttpConfig, written from its callers in this project. */
package base.core.lib.http;

public class HttpConfig {

    final String contentType;

    private HttpConfig(String contentType) {
        this.contentType = contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(contentType);
        }
    }
}
