package hp.ov.ecs;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents to build its lookup table. Every key must be a String, and
 * lookups match case and embedded spaces exactly, as in "No ECSMGR Info".
 */
public class CMGResources extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Placeholders are numbered by position in the argument vector, not by their order in the
     * text. For example, "MgrCmdFailed" shows argument 1 before argument 0. Texts are run through
     * MessageFormat only when arguments exist. With no arguments, braces and quotes are printed as
     * written. With arguments, a single quote starts quoted literal text, so a placeholder inside
     * single quotes is not replaced. The "Type" text shows arguments 2 and 3 after
     * CMGError.translateArgs has replaced them with type names. The "Bounds" text shows argument 2
     * after it has been looked up here, which is why the "high" and "low" keys exist. Renaming any
     * of these keys means changing those lookups too.
     */
    static final Object[][] contents = {
    /* General Titles for gui items */
    {"appletInfo", "ECS CMG - Copyright (c) 1998 Example Vendor Corp.  All Rights Reserved.\n"},
    {"enableButtonLabel", "Enable"},
    {"disableButtonLabel", "Disable"},
    {"describeButtonLabel", "Describe..."},
    {"modifyButtonLabel", "Modify..."},
    {"streamSelectLabel", "Event Correlation in Selected Stream:"},
    {"refreshButtonLabel", "Update View"},
    {"helpButtonLabel", "Help"},
    {"circuitGridHeadings", "|Status|Name|Description"},
    {"circuitGridWidths", "16p 9c 23c 260p"},
    {"circuitEnabled", "Enabled"},
    {"circuitDisabled", "Disabled"},
    {"circuitInputEnabled", "Input Enabled"},
    {"circuitOutputEnabled", "Output Enabled"},
    {"circuitStateUnknown", "Unknown"},
    {"noparameters", "This circuit contains no parameters"},
    {"noparameterstitle", "No parameters"},
    {"defaultChoiceLabel", "Default Choice"},
    {"unsupportedChoiceLabel", "Unsupported Choice"},

    /* ParDialog titles */
    {"PEDok", "Close"},
    {"PEDcancel", "Reset"},
    {"PEDusedefault", "Use Default"},
    {"PEDhelp", "Help"},
    {"PEDstaticWarning", "Circuit must be reloaded when this parameter is modified"},
    {"PEDname", "Name:"},
    {"PEDtype", "Type:"},
    {"PEDminimum", "Min Value:"},
    {"PEDmaximum", "Max Value:"},
    {"PEDdefault", "Default Value:"},
    {"PEDcurrent", "Current Value:"},
    {"PEDequals", "equals"},
    {"PEDdescription", "Description"},
    {"PEDtitle", "{0} - Modify"},
    {"PEDemptytitle", "Empty Value"},
    {"PEDsyntaxtitle", "Errors and Warnings"},

    /* Circuit Description Dialog strings */
    {"CDDcircuitdetails", "Description of {0}"},
    {"CDDstreamlist", "{0} is enabled in the following streams:"},
    {"CDDclose", "   Close   "},
    {"CDDhelp", "Help"},
    {"CDDtitle", "{0} - Description"},

    /* Parameter Dialog strings */
    {"PDchanged1", "Warning: Parameters have been modified."},
    {"PDchanged2", "Discard changes?"},
    {"PDchanged3", ""},
    {"PDchangedbutton1", "Yes"},
    {"PDchangedbutton2", "No"},
    {"PDchangedtitle", "Parameters Modified"},
    /* Status Update for cancelled changes strings */
    {"PDcancelstatus", "Cancelled. No Parameters changed"},
    /* Status Update for code */
    {"PDapplyingstatus", "Applying parameter changes"},
    {"PDconnectfailed", "Connection to the server failed"},
    {"PDapplysuccess", "Parameter setting was successful"},
    {"PDapplyfailed", "Parameter setting had errors"},
    {"PDerrortitle", "Errors and Warnings"},
    /* Status Update For Reading reply from server */
    {"PDreadingstatus",  "Waiting for parameter information from server"},
    {"PDallreadstatus",  "Finished reading response"},
    {"PDtableheadings", "Name|Current Value|Modified|Update|Description"},
    {"PDtablewidths", "170p 170p 60p 60p 650p"},
    {"PDokbutton", "OK"},
    {"PDapplybutton", "  Apply  "},
    {"PDcancelbutton", "Cancel"},
    {"PDhelpbutton", "Help"},
    {"PDmodifybutton", "View/Modify..."},
    {"PDtablelabel", "Parameters for correlation: {0}"},
    {"PDtitle", "{0} - Modify"},

    /* ErrorDetailDialog strings */
    {"EDokbutton", "   OK   "},
    {"EDtitle", "Errors and Warnings"},

    /* Static Confirmation Dialog Strings */
    {"SCDline1", "A statically evaluated parameter has been"},
    {"SCDline2", "modified, applying this change will cause"},
    {"SCDline3", "the circuit to be reloaded."},
    {"SCDapplybutton", "Apply"},
    {"SCDcancelbutton", "Cancel"},
    {"SCDtitle", "Static Parameter changed"},

    /* Modify Table Dialog strings */
    {"TDstaticwarning", "Modifying this table will force the circuit to be reloaded."},
    {"TDname", "Name:"},
    {"TDtype", "Type:"},
    {"TDvalue", "Table Values:"},
    {"TDdescription", "Description"},
    {"TDaddbutton", "Add Row"},
    {"TDdeletebutton", "Delete Row"},
    {"TDverifybutton", "Verify Table"},
    {"TDokbutton", "Close"},
    {"TDcancelbutton", "   Reset   "},
    {"TDhelpbutton", "Help"},
    {"TDtitle", "{0} - Modify"},
    {"TDdesctype", "TYPE: "},
    {"TDdescdefault", "DEFAULT VALUE: "},
    {"TDdescmax", "MAX VALUE: "},
    {"TDdescmin", "MIN VALUE: "},
    {"TDdescna", "n/a"},
    {"TDverifyline1", ""},
    {"TDverifyline2", "All table values valid"},
    {"TDverifyline3", ""},
    {"TDverifyokbutton", "   OK   "},
    {"TDverifytitle", "Table ok"},

    /* Translation table for type strings */
    {"N", "None"},
    {"e", "Event ID"},
    {"i", "Integer"},
    {"b", "Boolean"},
    {"r", "Real"},
    {"s", "String"},
    {"S", "String Ref."},
    {"t", "Time"},
    {"d", "Duration"},
    {"o", "Oid"},
    {"n", "Null"},
    {"a", "Any"},
    {"L", "List"},
    {"l", "List Ref."},
    {"T", "Tuple"},
    {"E", "Event"},
    {"p", "Pointer"},
    {"D", "Dictionary"},
    {"*", "Any type"},

    /* Translation table for bounds strings */
    {"high", "high"},
    {"low", "low"},

    /* Translation table for CirState fields */
    {"static", "Static"},
    {"dynamic", "Dynamic"},

    /* Status Messages */
    {"unknown", "Unknown"},
    {"connectingToHost", "Connecting to host"},
    {"connectingToHostFailed", "Connecting to host Failed"},
    {"waitingForHostResponse", "Waiting for response from host"},
    {"hostReturnedErrors", "There were errors"},
    {"hostReturnedOK", "Response received"},
    {"requestingStreamList", "Sending update stream list request"},
    {"requestingViewUpdate", "Sending update view request"},
    {"requestingCircuitStateChange", "Sending circuit state change request"},

    /* When no circuit is selected and an action requires one */
    {"noCircuitsSelected", "There are no circuits selected"},

    /* When the list of streams contains a stream that no longer exists */
    {"streamNoLongerExists", "The stream {0} no longer exists. Now listing the contents of stream {1}."},

    /* Structure Errors */
    {"emptyCells", "Some cells are empty. Please enter some values and try again"},
    {"emptyValue", "This parameter value is empty. Please enter a value and try again"},
    {"duplicateRowKeys", "Rows {0} and {1} have the same set of keys"},
    {"timeParseError", "Unable to parse time: {0}"},
    {"malformedInput", "The response from the server contained non-UTF8 characters"},

    /* Internal error with diagnostic text */
    {"internalError", "An internal error has occurred, the following is provided for diagnostic purposes:\n\t{0}"},

    /* ENGINE messages */
    /* Argument is command */
    {"BadExec", "Couldn''t start {0}"},
    {"No ECSMGR Info", "No information from ecsmgr"},
    {"NoEngine", "There is no correlation engine runnning."},
    /* Argument is table heading */
    {"MissingOutput", "Unexpected output from ecsmgr: {0}"},
    {"BadCircuitDir", "Can''t access the circuit directory {0}"},
    /* Argument is directory */
    {"UnknownDirectory", "Can''t access directory {0}"},
    /* Argument is directory */
    {"NoReadDir", "Cannot read the directory {0}"},
    /* Argument is filename */
    {"NoReadFile", "Cannot read the file {0}"},
    /* Argument is filename */
    {"NoReadParamFile", "Cannot read parameter file for \"{0}\" due to incorrect permissions"},
    {"MissingCircuit", "Circuit file missing for {0}"},
    /* Argument is local name */
    {"NoReadCircuitFile", "Cannot read circuit file for \"{0}\" due to incorrect permissions"},
    /* Arguments are name stream */
    {"IgnoreEnable", "{0} already enabled in stream {1} - enable request ignored"},
    /* Argument is filename */
    {"DSNoLoad", "Data Store file {0} won''t load"},
    {"MgrCmdFailed", "ecsmgr command {1} failed with {0}"},
    {"DSLoaded", "Data Store {0} was already loaded"},
    /* Argument is filename */
    {"NoLoadCircuit", "Circuit {0} failed to load"},
    /* Argument is filename */
    {"NoEnableCircuit", "Unable to enable \"{0}\""},
    /* Argument is name and target */
    {"PolicyMismatch", "Unable to enable circuit {0} in stream {1} due to policy conflict"},
    /* Argument is name and target */
    {"NotEnabled", "Circuit {0}, not enabled in stream {1}, ignoring disable request"},
    {"NotEnabledAny", "Circuit {0} not enabled in any stream"},
    {"NoDisableCircuit", "Unable to disable circuit {0}"},
    /* Argument is filename */
    {"NoUnLoadCircuit", "Unable to unload circuit {0}"},
    /* Argument is filename */
    {"NoDSUnLoad", "Unable to unload Data Store {0}"},
    /* Argument is function */
    {"NotSupported", "{0}: Service not supported"},
    /* Argument is request */
    {"UnknownRequest", "Ignoring Unknown Request ''{0}''"},
    /* Arguments are preferred and actual language */
    {"NoSuchLang", "Language {0} unsupported defaulting to {1}"},
    /* Arguments are circuit and datastore */
    {"NoDataStore", "Circuit {0} has no Data Store file (expecting {1})"},
    /* Argument is filename */
    {"NoReadDataStore", "Cannot read datastore file for \"{0}\" due to incorrect permissions"},
    /* Argument is filename */
    {"NoTimeStamp", "Unable to get a timestamp for {0}"},
    {"FilterError", "Data Store file process failed"},
    /* Argument is text of syntax error message */
    {"SyntaxError", "Syntax Error in Data Store: {0}"},
    /* Argument is error text */
    {"FilterProblem", "Filter Program failed: {0}"},
    /* Argument is filename */
    {"MissingFile", "File {0} is missing"},
    {"DSHasDel", "Data Store has a Delete entry - ignored"},
    {"CntValueMissingSpace", "Protocol Error - Count Value missing space"},
    {"CntValueMissingNewLn", "Protocol Error - Count Value missing new line"},
    /* Arguments are read and expected */
    {"BadRead", "Read failed, expected {0} but got {1}"},
    /* Argument is filename */
    {"DSModified", "Data Store {0} has changed - update your values and try again"},
    {"IllegalTS", "timestamps corrupted (file became {0}s older) - try again"},
    /* Argument is circuit */
    {"ReloadReq", "Circuit {0} is already loaded - a reload required"},
    /* Argument is name */
    {"DSProblem", "Problem with the original Data Store file {0}"},
    {"ProtReqErr", "Problem understanding changed parameters sent from GUI"},
    /* Argument is parameter name */
    {"NewParam", "GUI Requesting change for an unknown parameter: {0}"},
    /* Argument is circuit name */
    {"MissingParam", "The Parameter file is missing: {0}"},
    {"NoCrTmpFile", "Unable to create file: {0}"},
    /* Argument is filename */
    {"UnableBackUp", "Couldn''t create backup file: {0}"},
    {"UnableToInstall", "Unable to install new version of {0} into place"},
    {"CorruptStateFile", "State file corrupted in line \"{0}\""},
    {"StateInfoProb", "Problem with the state information"},
    /* Arguments are routine and entry */
    {"BadStateInfo", "{0}: tried to change unknown entry {1}"},
    /* Arguments are routine and field */
    {"UnknownArg", "{0}: tried to change an unknown field {1}"},
    {"MissingCnt", "Length missing in a length value, got ''{0}'' instead"},
    {"BadStateFile", "Couldn''t open the state file: {0}"},
    {"BadEcsMgrReply", "Badly formatted ecsmgr response \"{0}\""},
    {"RHDR", "Read of Header failed from socket : {0}"},
    {"BADHDR", "Bad Header in socket protocol message : {0}"},
    {"SEND", "send of protocol packet failed: {0}"},
    {"CONNECT", "connect ({0}) failed: {1}"},
    {"RBDY", "Comms failure: failed to read the message body: {0}"},
    {"MTRAILER", "Protocol error: Trailer missing - got: {0} expected {1}"},
    {"CircBadState", "Circuit {0} has bad state {1} in statefile"},
    /* Argument is filename */
    {"NoLongInfo", "{0} has no long description."},
    /* Arguments are call, exit code and stderr */
    {"ECSMGRFAILED", "ecsmgr command \"{0}\" failed({1}) : {2}"},
    /* Argument is circuit name */
    {"NoParamFile", "This circuit has no parameter file (expected {0})"},
    {"BadParamName", "Error trying to read parameter names. Got \"{0}\""},
    {"BadParamInfo", "Error when reading definition of a parameter"},
    {"BadParam", "Unexpected character(s) \"{0}\" when reading definition of a parameter"},
    {"BadParamType", "Trying to update incompatable parameter types, {0} is {1} doesn''t match {2}"},
    /* Argument is the param name */
    {"MissingParamInfo", "The parameter {0} is missing required info"},
    /* Argument is stream name */
    {"NoSuchStream", "A Non existant stream \"{0}\" was specified"},
    /* Argument is value */
    {"UnknownPort", "Attempting to set port to illegal value: {0}"},
    {"CirReloadFail", "A Reload of the circuit {0} from {1} failed"},
    {"NoECSMGR", "ecsmgr interface not enabled"},
    {"BadECSMGR", "{0} command is not executable"},
    /* Arguments are ds, filename */
    {"DSReloadFail", "Attempt to reload the Data Store {0} from file {1} failed"},
    /* Argument is table info */
    {"InvalidParam", "Invalid Parameter Info: {0}"},
    /* Arguments are expect and got */
    {"WrongNoKeys", "Wrong no. of dictionary key fields: expected {0} but got {1}"},
    /* Arguments are expect and got */
    {"WrongNoVals", "Wrong no. of Value fields: expected {0} but got {1}"},
    /* Argument is the Key */
    {"BadDictKey", "Unknown Dictionary Key found: {0}"},
    /* Arguments are old and new values */
    {"DuplicateEntry", "Duplicate entry ({1} => {0}) overwritten"},
    {"NoInstallDirectory", "No Installation directory: {0}"},
    {"UnknownHost", "Couldn''t find IP address of {0}"},
    {"NoProtSupport", "No support available for {0} protocol"},
    {"SOCKET", "Unable to create a {0} socket: {1}"},
    {"TCP_CONNECT", "Connection to engine failed"},
    {"UNIX_CONNECT", "Connection to engine failed"},
    /* Arguments are command and calling routine */
    {"UnknownECOcmd", "{1}: Unknown action {0} attempted"},
    {"FSNoLoad", "Failed to load fact store {0}"},
    {"NoFSUnLoad", "Unable to unload the {0} factstore"},
    {"NoCrLockFile", "Failed to open the lock file {0}"},
    {"Locked", "ECS Configuration lock file locked - Trying {0} more times..."},
    {"LockFail", "Gave up trying to get Lock"},
    {"UnLockFail", "Failed to unlock Lock."},
    /* Arguments are name and attribute */
    {"AttrbMissing", "Parameter {1} missing attribute {0}"},
    {"BadType", "Type {0} is not supported"},
    {"FileDelFail", "Unable to remove all temporary files: {0}"},
    /* Argument is name of filter that produced it */
    {"FilterOutputError", "Filter produced bad Error seperator: {0}"},
    /* Arguments are linenumber, filename type and name, token */
    {"Syntax", "Parameter syntax error at line {0} in {1} file \"{2}\" near token \"{3}\""},
    /* Arguments are cell, token */
    {"CellSyntax", "Table cell {0} has a syntax error near token \"{1}\""},
    /* Arguments are table, rowname, expected, got */
    {"Type", "Parameter {0} has wrong type, expected {2} but got {3}"},
    {"Failed", "Filter processing failed {0}"},
    /* Arguments are tablename itemname */
    {"NotSupported", "{0}: {1} not supported"},
    /* Arguments are table, name, reason */
    {"Illegal", "{0}: {1} is illegal {2}"},
    /* Arguments are row and high/low */
    {"Bounds", "Parameter {0} exceeds bounds (too {2})"},
    /* Arguments are table and name */
    {"Duplicated", "{0} has multiply defined name \"{1}\""},
    /* Arguments are table and value */
    {"BadValue", "{0} got a bad value [{1}]"},
    /* Argument is filename */
    {"BadFile", "Problem with file: {0}"},
    /* Argument is the circuit */
    {"CircuitLicenseError" , "An \"Open ECS engine\" license is required to enable circuit {0}"},
    {"UnknownError", "Unknown Error : {0}"},
};

}
