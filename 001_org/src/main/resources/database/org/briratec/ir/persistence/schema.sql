-- The tables of the database connector's IR homes, one a home (named as its class), keyed by
-- the short pid, with one column a member of the home's getHomeMembers() holding its CDR bytes.

CREATE TABLE IF NOT EXISTS "AliasDefHomeBase" (
    "short_pid" VARBINARY(16) PRIMARY KEY,
    "def_kind" VARBINARY,
    "id" VARBINARY,
    "name" VARBINARY,
    "version" VARBINARY,
    "defined_in" VARBINARY,
    "absolute_name" VARBINARY,
    "containing_repository" VARBINARY,
    "type" VARBINARY,
    "original_type_def" VARBINARY
);

CREATE TABLE IF NOT EXISTS "ConstantDefHomeBase" (
    "short_pid" VARBINARY(16) PRIMARY KEY,
    "def_kind" VARBINARY,
    "id" VARBINARY,
    "name" VARBINARY,
    "version" VARBINARY,
    "defined_in" VARBINARY,
    "absolute_name" VARBINARY,
    "containing_repository" VARBINARY,
    "type_def" VARBINARY,
    "value" VARBINARY
);

CREATE TABLE IF NOT EXISTS "ContainerHomeBase" (
    "short_pid" VARBINARY(16) PRIMARY KEY,
    "def_kind" VARBINARY,
    "id" VARBINARY,
    "all" VARBINARY,
    "modules" VARBINARY,
    "constants" VARBINARY,
    "structs" VARBINARY,
    "unions" VARBINARY,
    "enums" VARBINARY,
    "aliases" VARBINARY,
    "interfaces" VARBINARY,
    "values" VARBINARY,
    "value_boxes" VARBINARY,
    "exceptions" VARBINARY,
    "natives" VARBINARY
);

CREATE TABLE IF NOT EXISTS "InterfaceDefHomeBase" (
    "short_pid" VARBINARY(16) PRIMARY KEY,
    "def_kind" VARBINARY,
    "id" VARBINARY,
    "all" VARBINARY,
    "modules" VARBINARY,
    "constants" VARBINARY,
    "structs" VARBINARY,
    "unions" VARBINARY,
    "enums" VARBINARY,
    "aliases" VARBINARY,
    "interfaces" VARBINARY,
    "values" VARBINARY,
    "value_boxes" VARBINARY,
    "exceptions" VARBINARY,
    "natives" VARBINARY,
    "name" VARBINARY,
    "version" VARBINARY,
    "defined_in" VARBINARY,
    "absolute_name" VARBINARY,
    "containing_repository" VARBINARY,
    "type" VARBINARY,
    "base_interfaces" VARBINARY,
    "operations" VARBINARY,
    "attributes" VARBINARY,
    "interface_type" VARBINARY
);

CREATE TABLE IF NOT EXISTS "ModuleDefHomeBase" (
    "short_pid" VARBINARY(16) PRIMARY KEY,
    "def_kind" VARBINARY,
    "id" VARBINARY,
    "all" VARBINARY,
    "modules" VARBINARY,
    "constants" VARBINARY,
    "structs" VARBINARY,
    "unions" VARBINARY,
    "enums" VARBINARY,
    "aliases" VARBINARY,
    "interfaces" VARBINARY,
    "values" VARBINARY,
    "value_boxes" VARBINARY,
    "exceptions" VARBINARY,
    "natives" VARBINARY,
    "name" VARBINARY,
    "version" VARBINARY,
    "defined_in" VARBINARY,
    "absolute_name" VARBINARY,
    "containing_repository" VARBINARY
);
