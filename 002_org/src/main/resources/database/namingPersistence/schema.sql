-- The table of the naming proxy home of the database connector, keyed by the short pid, with one
-- column a member of the home's getHomeMembers() holding its CDR bytes.

CREATE TABLE IF NOT EXISTS "ProxyNamingContextHomeBase" (
    "short_pid" VARBINARY(16) PRIMARY KEY,
    "componentName" VARBINARY,
    "ctx" VARBINARY
);
