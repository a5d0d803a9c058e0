#!/usr/bin/env python3
"""Copies src/main/res to target/res and pins the ids of the checked-in id table.

The decompiled code was built against startlite/R.java and startlite/R$string.java, and some of
it reads resources by number. Every entry of those two files whose resource res defines becomes a
<public/> line in target/res/values/public_pinned.xml, so aapt gives it the same value.
"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

root = sys.argv[1] if len(sys.argv) > 1 else '.'
src = os.path.join(root, 'src/main/res')
dst = os.path.join(root, 'target/res')
table = os.path.join(root, 'src/main/java/com/fenrivio/startlite')

shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)

# What res defines: files per type folder and named values.
defined = set()
tags = {'string': 'string', 'string-array': 'array', 'array': 'array', 'integer-array': 'array',
		'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr', 'bool': 'bool',
		'integer': 'integer', 'plurals': 'plurals'}
for folder in os.listdir(src):
	kind = folder.split('-')[0]
	for name in os.listdir(os.path.join(src, folder)):
		path = os.path.join(src, folder, name)
		if kind != 'values':
			defined.add((kind, name.split('.')[0]))
			continue
		for el in ET.parse(path).getroot().iter():
			if el.tag in tags and el.get('name'):
				defined.add((tags[el.tag], el.get('name')))
			elif el.tag == 'item' and el.get('type') and el.get('name'):
				defined.add((el.get('type'), el.get('name')))

# The id table: R.java (nested classes) and R$string.java.
pins = {}
kind = None
for line in open(os.path.join(table, 'R.java'), encoding='utf-8'):
	m = re.search(r'class (\w+) \{', line)
	if m:
		kind = m.group(1)
	m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
	if m and kind != 'R':
		pins[(kind, m.group(1))] = int(m.group(2), 0)
for line in open(os.path.join(table, 'R$string.java'), encoding='utf-8'):
	m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
	if m:
		pins[('string', m.group(1))] = int(m.group(2), 0)

with open(os.path.join(dst, 'values/public_pinned.xml'), 'w', encoding='utf-8') as out:
	out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
	for (k, name), value in sorted(pins.items()):
		if (k, name) in defined:
			out.write('\t<public type="%s" name="%s" id="0x%08x" />\n' % (k, name, value))
	out.write('</resources>\n')
