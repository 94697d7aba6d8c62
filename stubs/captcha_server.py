# Stand-in for the captcha service: python3 stubs/captcha_server.py PORT APPKEY APPSECRET MOBILE=CODE...
import hashlib, json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

port, key, secret = int(sys.argv[1]), sys.argv[2], sys.argv[3]
codes = dict(a.split('=', 1) for a in sys.argv[4:])

class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())
        f = lambda name: form.get(name, [None])[0]
        text = 'appKey=%s&mobile=%s&time=%s&%s' % (f('appKey'), f('mobile'), f('time'), secret)
        if f('appKey') == key and f('sign') == hashlib.md5(text.encode()).hexdigest():
            reply = {'code': 0, 'data': f('mobile') in codes and codes[f('mobile')] == f('code')}
        else:
            reply = {'code': 1, 'data': False}
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(reply).encode())

HTTPServer(('127.0.0.1', port), Handler).serve_forever()
