// Loaded into each H5 page by impl.WebViewJavascriptBridge.
(function () {
    if (window.WebViewJavascriptBridge) return;
    var callbacks = {}, nextId = 1;
    function post(name, data, callback) {
        var id = 0;
        if (callback) { id = nextId++; callbacks[id] = callback; }
        if (data == null) data = '';
        if (typeof data != 'string') data = JSON.stringify(data);
        _WebViewJavascriptBridge._handleMessageFromJs(name, data, id);
    }
    window.WebViewJavascriptBridge = {
        callHandler: function (name, data, callback) { post(name, data, callback); },
        send: function (data, callback) { post('', data, callback); },
        _handleResponse: function (id, data) {
            var cb = callbacks[id];
            if (cb) { delete callbacks[id]; cb(data); }
        }
    };
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady', false, false);
    document.dispatchEvent(ready);
})();
