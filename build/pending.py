#!/usr/bin/env python3
"""The pending list: first-commit sources that don't compile yet, and WAITING (see README).

  python3 build/pending.py check    compile everything, PENDING included; list the files that fail
  python3 build/pending.py update   find the largest set of sources that compiles together and
                                    write the rest to PENDING, or to WAITING for files written
                                    since the first commit (a file leaves them once it compiles)

Errors are read from Maven's output (kotlinc first, then javac). A file that fails is left out,
and so is every file that names a class or top-level function declared only in a left-out file;
then the compile runs again, until it passes.
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
GEN = os.path.join(ROOT, 'target', 'generated-sources', 'app')
ERROR = re.compile(r'(?:e: file://)?(/\S+?/generated-sources/app/\S+?\.(?:kt|java))[:\[]')


def source_of(path):
    rel = os.path.relpath(path, GEN)
    for base in ('src/main/java/', 'stubs/'):
        if os.path.exists(os.path.join(ROOT, base + rel)):
            return base + rel
    return None


def compile_failures(mode):
    proc = subprocess.run(['mvn', '-B', 'compile', '-Dpending=' + mode], cwd=ROOT,
                          capture_output=True, text=True)
    out = proc.stdout + proc.stderr
    with open(os.path.join(ROOT, 'target', 'pending-compile.log'), 'w') as log:
        log.write(out)
    failed = set()
    for line in out.splitlines():
        if line.startswith('[ERROR]') or line.startswith('e: '):
            m = ERROR.search(line)
            if m and source_of(m.group(1)):
                failed.add(source_of(m.group(1)))
    if proc.returncode != 0 and not failed:
        sys.exit('build failed without a source error: see target/pending-compile.log')
    return failed


DECL = re.compile(r'^(?![ \t])(?:[\w@() ]*\s)?(?:class|interface|object|enum|typealias)\s+(\w+)', re.M)
TOP_FUN = re.compile(r'^(?:(?:inline|private|internal|public|suspend|operator|infix)\s+)*(?:fun|val|var)\s+'
                     r'(?:<[^>]*>\s*)?(?:[\w.<>?, *]+\.)?(\w+)', re.M)
PACKAGE = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMPORT = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)', re.M)


def index(files):
    info = {}
    for rel in files:
        text = open(os.path.join(ROOT, rel), encoding='utf-8', errors='replace').read()
        pkg = (PACKAGE.search(text) or [None, ''])[1] if PACKAGE.search(text) else ''
        names = set(DECL.findall(text))
        if rel.endswith('.kt'):
            names |= set(TOP_FUN.findall(text))
            jvm = re.search(r'@file:JvmName\("(\w+)"\)', text)
            names.add(jvm.group(1) if jvm else os.path.basename(rel)[:-3].replace('.', '_') + 'Kt')
        info[rel] = (pkg, names, set(IMPORT.findall(text)), set(re.findall(r'(?<![\w.])([A-Za-z_]\w*)', text)))
    return info


def dependents(out, info):
    """Files that name something that only the left-out files declare."""
    declared_in = {}
    for rel, (pkg, names, _, _) in info.items():
        for n in names:
            declared_in.setdefault((pkg, n), set()).add(rel)
    lost = {key for key, where in declared_in.items() if where <= out}
    added = set()
    for rel, (pkg, _, imports, words) in info.items():
        if rel in out:
            continue
        for (p, n) in lost:
            if n in words and (p == pkg or p + '.' + n in imports or p + '.*' in imports
                               or any(i.startswith(p + '.' + n + '.') for i in imports)):
                added.add(rel)
                break
    return added


def all_sources():
    found = []
    for base in ('src/main/java', 'stubs'):
        for d, _, files in os.walk(os.path.join(ROOT, base)):
            for f in files:
                if f.endswith(('.kt', '.java')):
                    found.append(os.path.relpath(os.path.join(d, f), ROOT))
    dup = os.path.join(ROOT, 'DUPLICATES')
    left_out = {l.split('#')[0].strip() for l in open(dup)} if os.path.exists(dup) else set()
    return sorted(f for f in found if f not in left_out)


def first_commit_files():
    root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=ROOT,
                          capture_output=True, text=True).stdout.split()[-1]
    return set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', root], cwd=ROOT,
                              capture_output=True, text=True).stdout.split())


def write(pending):
    first = first_commit_files()
    lists = (('PENDING', '# First-commit sources that do not compile yet; the build leaves them out (README).\n',
              sorted(p for p in pending if p in first)),
             ('WAITING', '# Sources written for missing classes that wait on pending files; left out too (README).\n',
              sorted(p for p in pending if p not in first)))
    for name, header, rels in lists:
        with open(os.path.join(ROOT, name), 'w') as f:
            f.write(header)
            for rel in rels:
                f.write(rel + '\n')


def main():
    what = sys.argv[1] if len(sys.argv) > 1 else 'check'
    if what == 'check':
        failed = compile_failures('include')
        for rel in sorted(failed):
            print(rel)
        print(f'{len(failed)} files fail to compile', file=sys.stderr)
        return
    files = all_sources()
    info = index(files)
    out = set()
    failed_once = set()
    write(out)
    while True:
        failed = compile_failures('exclude') - out
        if not failed:
            # files left out only as dependents are tried again; those that fail go back in
            retry = out - failed_once
            if not retry:
                break
            write(out - retry)
            back = compile_failures('exclude')
            if back >= retry or not back:
                out -= retry - back
                if not back:
                    break
                failed_once |= back
                write(out)
                continue
            out = (out - retry) | back
            failed_once |= back
            print(f'pending: {len(out)} (retried {len(retry)}, {len(back)} failed)', file=sys.stderr)
            write(out)
            continue
        failed_once |= failed
        out |= failed
        while True:
            more = dependents(out, info)
            if not more:
                break
            out |= more
        print(f'pending: {len(out)} (+{len(failed)} failed)', file=sys.stderr)
        write(out)
    write(out)
    print(f'PENDING holds {len(out)} of {len(files)} sources', file=sys.stderr)


if __name__ == '__main__':
    main()
