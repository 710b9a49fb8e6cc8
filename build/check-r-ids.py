#!/usr/bin/env python3
"""Compares aapt's R.java of each package that has a kept R.java with the kept one: every resource
present in both must carry the same id. Then drops aapt's copy, so only the kept file compiles."""
import os, re, sys

def ids(path):
    found, kind = {}, None
    for line in open(path):
        m = re.search(r"\bclass (\w+) *\{", line)
        if m:
            kind = m.group(1)
            continue
        for name, value in re.findall(r"(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line):
            found[(kind, name)] = int(value, 0)
    return found

kept_root, gen_root, packages = sys.argv[1], sys.argv[2], sys.argv[3:]
drift = []
for package in packages:
    rel = os.path.join(*package.split("."), "R.java")
    generated = os.path.join(gen_root, rel)
    kept = ids(os.path.join(kept_root, rel))
    for key, value in ids(generated).items():
        if key in kept and kept[key] != value:
            drift.append(f"{package}.R.{key[0]}.{key[1]}: kept {kept[key]:#x}, aapt {value:#x}")
    os.remove(generated)
if drift:
    sys.exit("resource ids differ from the kept R.java files:\n" + "\n".join(drift))
