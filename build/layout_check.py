#!/usr/bin/env python3
"""Lists layouts in src/main/res/layout whose views have no place of their own on the screen:
a LinearLayout of two or more views with no orientation, a view that takes its LinearLayout's
whole length (match_parent, no weight) ahead of others, and three or more views with no place
(gravity, rules or constraints) in a FrameLayout, RelativeLayout or ConstraintLayout. A custom
view counts as the layout class it extends in src/main/java or stubs/. Run it from the project's
root; `--files` prints only the layouts' names. A finder, not a judge: each row is checked against
the code that fills the layout. Exit 0 always."""
import glob, os, re, sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
APP = "{http://schemas.android.com/apk/res-auto}"
KINDS = {"LinearLayout": "linear", "RadioGroup": "linear", "TextInputLayout": "linear",
         "FrameLayout": "frame", "CardView": "frame", "MaterialCardView": "frame", "CoordinatorLayout": "frame",
         "RelativeLayout": "relative", "ConstraintLayout": "constraint", "MotionLayout": "constraint"}

supers = {}
for root in ("src/main/java", "stubs"):
    for path, _, files in os.walk(root):
        for f in files:
            if f.endswith((".kt", ".java")):
                text = open(os.path.join(path, f), errors="ignore").read()
                for m in re.finditer(r"class\s+(\w+)[^{]*?(?:extends\s+|\)\s*:\s*|\s:\s*)([\w.]+)", text):
                    supers.setdefault(m.group(1), m.group(2).split(".")[-1])

def kind(tag):
    name = tag.split(".")[-1]
    for _ in range(6):
        if name in KINDS:
            return KINDS[name]
        name = supers.get(name)
        if not name:
            return None
    return None

def placed(child, k):
    keys = [key.replace(A, "android:").replace(APP, "app:") for key in child.attrib]
    if k == "frame":
        return any(key in ("android:layout_gravity", "app:layout_anchor", "app:layout_behavior") or
                   key.startswith("android:layout_margin") and key != "android:layout_margin" for key in keys)
    if k == "relative":
        return any(re.match(r"android:layout_(align|below|above|to|center)", key) for key in keys)
    return any(key.startswith("app:layout_constraint") for key in keys)

def check(el, rows):
    k = kind(el.tag)
    kids = [c for c in el if c.get(A + "visibility") != "gone" and c.tag not in ("include", "merge", "requestFocus", "tag")]
    if k == "linear" and len(kids) >= 2:
        vertical = el.get(A + "orientation") == "vertical"
        if el.get(A + "orientation") is None and not el.tag.endswith("TextInputLayout"):
            rows.append("LinearLayout with no orientation (%d views)" % len(kids))
        length = A + ("layout_height" if vertical else "layout_width")
        for c in kids[:-1]:
            if c.get(length) in ("match_parent", "fill_parent") and c.get(A + "layout_weight") is None:
                rows.append("%s takes the whole %s ahead of others" % (name(c), "height" if vertical else "width"))
    if k in ("frame", "relative", "constraint"):
        loose = [c for c in kids if not placed(c, k)]
        if len(loose) >= 3:
            rows.append("%d views with no place in a %s layout: %s" % (len(loose), k, ", ".join(name(c) for c in loose)))
    for c in el:
        check(c, rows)

def name(el):
    return el.tag.split(".")[-1] + ("#" + el.get(A + "id").split("/")[-1] if el.get(A + "id") else "")

for path in sorted(glob.glob("src/main/res/layout/*.xml")):
    rows = []
    check(ET.parse(path).getroot(), rows)
    if rows:
        if "--files" in sys.argv:
            print(os.path.basename(path))
        else:
            for row in rows:
                print("%s: %s" % (os.path.basename(path), row))
