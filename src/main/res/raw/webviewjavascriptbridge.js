// Loaded into each H5 page by impl.WebViewJavascriptBridge.
