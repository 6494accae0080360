# Makes public.xml from R.java: one <public> per field, so that aapt keeps every id that R.java gives.
/static final class/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1) }
/public static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+);/ {
    line = $0
    sub(/.*public static final int /, "", line)
    split(line, kv, /[ =;]+/)
    id = kv[2] ~ /^0x/ ? tolower(kv[2]) : sprintf("0x%08x", kv[2])
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, kv[1], id
}
BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
END { print "</resources>" }
