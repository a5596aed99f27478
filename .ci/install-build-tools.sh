#!/usr/bin/env bash
# Native tools the Maven build shells out to (Debian 12): aapt v1 + the API 29 framework-res.apk it
# links against, unzip (the AAR explode step) and ffmpeg/ffprobe (the video tools). Idempotent; run as root.
set -euo pipefail
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null && command -v ffmpeg >/dev/null; then
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
apt-get update -q
apt-get install -y -q --no-install-recommends aapt android-framework-res unzip ffmpeg
