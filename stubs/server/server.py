#!/usr/bin/env python3
# Stand-in for the app's two servers: the update check (http://updates.example/another/appversion.php,
# ui/activity/VersionCheckTask) and the gift list (http://apps.example/android/gift.php, GiftLoadTask).
# Answers GET and POST on a path with the file data/<path>.json beside this script, else 404.
# The file "hosts" here points both host names at 127.0.0.1 (JVM flag -Djdk.net.hosts.file=...).
# Usage: python3 server.py [port]   (default 80)
import os, sys
from http.server import HTTPServer, BaseHTTPRequestHandler

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = os.path.join(DATA, self.path.split("?")[0].lstrip("/") + ".json")
        if not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        self.do_GET()


HTTPServer(("", int(sys.argv[1]) if len(sys.argv) > 1 else 80), Handler).serve_forever()
