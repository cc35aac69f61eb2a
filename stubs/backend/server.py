#!/usr/bin/env python3
"""Stand-in for the app's backend (the server at Api.SERVER_URL, which these machines lack).

Serves, on 127.0.0.1 only, what the app calls: POST /app/api/v1/icon-list and brand from the data
files beside this script, join-apply (keeps each application), register and login (keep the users
and their sessions), and GET /images/... and /pages/... from the folders beside it. "{base}" in the
data files becomes this server's own address as the request names it.

    python3 stubs/backend/server.py [port]      (default 9090, or SBH_BACKEND_PORT)
"""
import hashlib
import json
import os
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
API = "/app/api/v1/"
OK = 200
TYPES = {".png": "image/png", ".html": "text/html; charset=utf-8"}

lock = threading.Lock()
users = {}          # mobile -> {"password": ..., "cookieValue": ...}
applications = []   # every join-apply request, in order


def answer(code, msg, data=None):
    return {"code": code, "msg": msg, "data": data}


def session(mobile):
    user = users[mobile]
    user["cookieValue"] = secrets.token_hex(16)
    open_id = hashlib.sha1(mobile.encode()).hexdigest()[:16]
    return answer(OK, "ok", {"cookieKey": "sbh_session", "cookieValue": user["cookieValue"], "yzOpenId": open_id})


def register(body):
    mobile, password = body.get("mobile", ""), body.get("password", "")
    with lock:
        if mobile in users:
            return answer(400, "该手机号已注册，请直接登录")
        users[mobile] = {"password": password}
        return session(mobile)


def login(body):
    mobile, password = body.get("mobile", ""), body.get("password", "")
    with lock:
        if mobile not in users:
            return answer(404, "该手机号尚未注册")
        if users[mobile]["password"] != password:
            return answer(401, "密码错误")
        return session(mobile)


def join_apply(body):
    with lock:
        applications.append({key: body.get(key) for key in ("name", "budget", "mobile")})
        return answer(OK, "ok", len(applications))


class Handler(BaseHTTPRequestHandler):
    def send(self, status, content_type, payload):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def data_file(self, name):
        with open(os.path.join(HERE, "data", name + ".json"), encoding="utf-8") as f:
            text = f.read().replace("{base}", "http://" + self.headers.get("Host", "127.0.0.1"))
        return answer(OK, "ok", json.loads(text))

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        try:
            body = json.loads(raw) if raw else {}
        except ValueError:
            body = {}
        name = self.path[len(API):] if self.path.startswith(API) else None
        calls = {"icon-list": lambda: self.data_file("icon-list"), "brand": lambda: self.data_file("brand"),
                 "join-apply": lambda: join_apply(body), "register": lambda: register(body),
                 "login": lambda: login(body)}
        if name not in calls:
            return self.send(404, "text/plain", b"not found")
        self.send(200, "application/json; charset=utf-8", json.dumps(calls[name](), ensure_ascii=False).encode())

    def do_GET(self):
        path = os.path.normpath(self.path.split("?")[0]).lstrip("/")
        full = os.path.join(HERE, path)
        if path.split("/")[0] not in ("images", "pages") or not os.path.isfile(full):
            return self.send(404, "text/plain", b"not found")
        with open(full, "rb") as f:
            self.send(200, TYPES.get(os.path.splitext(full)[1], "application/octet-stream"), f.read())


def main():
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("SBH_BACKEND_PORT", 9090))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"backend stand-in on http://127.0.0.1:{port}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
