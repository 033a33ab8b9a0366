#!/usr/bin/env python3
"""Remakes build/left-out.txt: compiles all of src/main/java with stubs/ (Kotlin, then Java) and drops the files that
fail, round by round, until the rest compiles; every file not kept is listed (whole folders as folder/**).
Run after `mvn -B install` (it reuses the build's class path, compose plugin and R classes):  python3 build/left-out.py"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC, OUT = ROOT + '/src/main/java', ROOT + '/build/sdk/target/left-out'
HEADER = [l for l in open(ROOT + '/build/left-out.txt') if l.startswith('#')]


def files(base):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(base) for f in fs if f.endswith(('.kt', '.java')))


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT, **kw)


os.makedirs(OUT, exist_ok=True)
run(['mvn', '-q', '-B', '-o', '-f', 'build/sdk/pom.xml', 'dependency:build-classpath', '-Dmdep.outputFile=' + OUT + '/cp.txt'])
cp = open(OUT + '/cp.txt').read().strip()
M2 = os.path.expanduser('~/.m2/repository/')
kcp = ':'.join(M2 + j for j in [  # the Kotlin compiler, as kotlin-maven-plugin has it
    'org/jetbrains/kotlin/kotlin-compiler-embeddable/2.4.21/kotlin-compiler-embeddable-2.4.21.jar',
    'org/jetbrains/kotlin/kotlin-build-tools-api/2.4.21/kotlin-build-tools-api-2.4.21.jar',
    'org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar',
    'org/jetbrains/kotlin/kotlin-script-runtime/2.4.21/kotlin-script-runtime-2.4.21.jar',
    'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.4.21/kotlin-daemon-embeddable-2.4.21.jar',
    'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
    'org/jetbrains/annotations/13.0/annotations-13.0.jar'])
plugin = ROOT + '/build/sdk/target/plugins/kotlin-compose-compiler-plugin-embeddable.jar'
extra = files(ROOT + '/stubs') + files(ROOT + '/build/sdk/target/generated-sources/r')
kept = set(os.path.relpath(p, SRC) for p in files(SRC))


def failing(log):
    bad = set()
    for m in re.finditer(r'(?:e: file://|^)([^\s:]+\.(?:kt|java)):\d+', log, re.M):
        path = os.path.join(ROOT, m.group(1))
        if path.startswith(SRC + '/'):
            bad.add(os.path.relpath(path, SRC))
    return bad & kept


while True:
    kept = {f for f in kept if os.path.exists(SRC + '/' + f)}  # a file may go while this runs
    sources = [SRC + '/' + f for f in sorted(kept)] + extra
    open(OUT + '/args.txt', 'w').write('\n'.join(sources))
    shutil.rmtree(OUT + '/kout', ignore_errors=True)
    r = run(['java', '-Xmx6g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-jvm-target', '17',
             '-nowarn', '-Xplugin=' + plugin, '-cp', cp, '-d', OUT + '/kout', '@' + OUT + '/args.txt'])
    bad = failing(r.stdout + r.stderr)
    if not bad and r.returncode == 0:
        open(OUT + '/jargs.txt', 'w').write('\n'.join(s for s in sources if s.endswith('.java')))
        shutil.rmtree(OUT + '/jout', ignore_errors=True)
        r = run(['javac', '-nowarn', '-Xlint:none', '-Xmaxerrs', '100000', '-proc:none', '-cp', cp + ':' + OUT + '/kout',
                 '-d', OUT + '/jout', '@' + OUT + '/jargs.txt'])
        bad = failing(r.stdout + r.stderr)
        if not bad and r.returncode == 0:
            break
    if not bad:
        sys.exit('compile failed outside src/main/java:\n' + (r.stdout + r.stderr)[-3000:])
    kept -= bad
    print('dropped', len(bad), 'kept', len(kept), flush=True)

every = set(os.path.relpath(p, SRC) for p in files(SRC))
lines = []


def walk(rel):
    under = [f for f in every if f.startswith(rel + '/')]
    if not any(f in kept for f in under):
        lines.append(rel + '/**')
        return
    for entry in sorted(os.listdir(os.path.join(SRC, rel))):
        path = rel + '/' + entry
        if os.path.isdir(os.path.join(SRC, path)):
            walk(path)
        elif path in every and path not in kept:
            lines.append(path)


for entry in sorted(os.listdir(SRC)):
    if os.path.isdir(os.path.join(SRC, entry)):
        walk(entry)
    elif entry in every and entry not in kept:
        lines.append(entry)
open(ROOT + '/build/left-out.txt', 'w').write(''.join(HEADER) + '\n'.join(lines) + '\n')
print('kept', len(kept), 'of', len(every))
