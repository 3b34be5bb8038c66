#!/usr/bin/env python3
"""Writes RES/values/public.xml so that every resource the app defines under a name that one of
the first commit's R pieces (src/main/java/**/R$<type>[.N].java) lists keeps the piece's id, and
RES/values/pinned-ids.xml declaring the pinned ids (aapt wants a public id declared in values, not
only as @+id in a layout).

usage: pin-ids.py RES_DIR JAVA_SRC_DIR
"""
import os, re, sys
from xml.sax.saxutils import quoteattr

res_dir, src_dir = sys.argv[1], sys.argv[2]

# ids of the R pieces: type -> name -> id
pinned = {}
for root, _, files in os.walk(src_dir):
    for f in files:
        m = re.match(r"R\$(\w+?)(\.\d+)?\.java$", f)
        if not m:
            continue
        text = open(os.path.join(root, f), encoding="utf-8").read()
        text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
        text = re.sub(r"//[^\n]*", "", text)
        for name, value in re.findall(r"\b([A-Za-z_]\w*)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text):
            value = int(value, 0)
            old = pinned.setdefault(m.group(1), {}).setdefault(name, value)
            if old != value:
                sys.exit(f"pin-ids: {m.group(1)}/{name} has two ids, {old:#x} and {value:#x}")

# resources the app defines: type -> names
defined = {}
VALUE_TYPES = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}
for sub in sorted(os.listdir(res_dir)):
    folder = os.path.join(res_dir, sub)
    kind = sub.split("-")[0]
    for f in sorted(os.listdir(folder)):
        path = os.path.join(folder, f)
        if f in ("public.xml", "pinned-ids.xml"):
            continue
        text = open(path, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
        for name in re.findall(r"@\+id/(\w+)", text):
            defined.setdefault("id", set()).add(name)
        if kind != "values":
            defined.setdefault(kind, set()).add(f.split(".")[0])
            continue
        for tag, attrs in re.findall(r"<([\w-]+)\s+([^>]*?)/?>", text):
            name = re.search(r'\bname="([^"]+)"', attrs)
            if not name or tag in ("resources", "public", "enum", "flag"):
                continue
            rtype = re.search(r'\btype="([^"]+)"', attrs)
            rtype = rtype.group(1) if tag == "item" and rtype else VALUE_TYPES.get(tag, tag)
            defined.setdefault(rtype, set()).add(name.group(1).replace(".", "_"))

lines = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- written by build/pin-ids.py -->", "<resources>"]
used = {}
for rtype in sorted(defined):
    for name in sorted(defined[rtype]):
        rid = pinned.get(rtype, {}).get(name)
        if rid is None:
            continue
        if rid in used:
            sys.exit(f"pin-ids: {rtype}/{name} and {used[rid]} share {rid:#x}")
        used[rid] = f"{rtype}/{name}"
        lines.append(f"  <public type={quoteattr(rtype)} name={quoteattr(name)} id=\"{rid:#010x}\"/>")
lines.append("</resources>")
ids = [f"  <item type=\"id\" name={quoteattr(name)}/>" for name in sorted(defined.get("id", ())) if name in pinned.get("id", {})]
os.makedirs(os.path.join(res_dir, "values"), exist_ok=True)
with open(os.path.join(res_dir, "values", "public.xml"), "w", encoding="utf-8") as out:
    out.write("\n".join(lines) + "\n")
with open(os.path.join(res_dir, "values", "pinned-ids.xml"), "w", encoding="utf-8") as out:
    out.write("\n".join(lines[:3] + ids + ["</resources>"]) + "\n")
