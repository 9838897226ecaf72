/*
 * Supplies the Japanese text of the Circuit Management GUI through Java's resource bundle
 * mechanism. ResourceBundle.getBundle with a Japanese locale picks this class by its _ja suffix,
 * and every key lookup is answered from the table that getContents returns. Each row pairs a
 * String key with a display string. Rows are grouped by the dialog or class whose labels, titles,
 * status lines and error messages they hold, ending with the ecsmgr and socket protocol failure
 * messages. Many values hold numbered {n} placeholders for run-time arguments. A key with no row
 * here resolves through the parent bundle, if one is set.
 */
package hp.ov.ecs;

import java.util.ListResourceBundle;

/**
 * An instance of the resources for the Circuit Management GUI
 * (CMG) for Japanese language users.
 */

public class CMGResources_ja extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first key lookup and loads the pairs into its own
     * lookup map, so later lookups never walk the array again. Every row must therefore be a
     * two-element array with a String key at index 0 and a non-null value at index 1. A row of any
     * other shape breaks that one-time load, and with it every lookup in this bundle, not just the
     * lookup for the faulty key.
     */
    public Object[][] getContents()
    {
        // Hands back the static table itself rather than building a new array on each call.
        // Because loading happens only once, what the bundle serves is the table's content as it
        // stood at the first lookup.
        return contents;
    }

    /**
     * Keys are case-sensitive, so the one-letter type keys "N"/"n", "S"/"s", "L"/"l", "E"/"e",
     * "D"/"d" and "T"/"t" are separate entries. Column strings pair up: "|ステータス|名前|説明" splits on
     * '|' into four fields, the first empty, matching the four width tokens, and the five
     * PDtableheadings fields match the five PDtablewidths tokens. Placeholders are chosen by
     * index, not by position, so MgrCmdFailed prints {1} before {0}, and Type skips {1}. The
     * doubled quotes in ''{0}'' come out as single quotes only when the text goes through
     * MessageFormat. Padding spaces in labels such as "   OK   " are part of the value.
     */
    static final Object[][] contents = 
    {
    
/**************************************  APPLICATION *************************/
	/**
	 * Applet information text shown to users; it ends with
	 * a line break.
	 */
	{"appletInfo",  "ECS CMG Copyright (c) 1998 Sample Vendor Inc.  All Rights Reserved.\n"},

	{"enableButtonLabel",	"使用する"},
	{"disableButtonLabel",	"使用しない"},
	{"describeButtonLabel",	"詳細..."},
	{"modifyButtonLabel",	"変更..."},
	{"streamSelectLabel",	"イベント・コリレーションを選択するストリーム:"},
	{"refreshButtonLabel",	"表示の更新"},
	{"helpButtonLabel",	"ヘルプ"},
	{"circuitGridHeadings",	"|ステータス|名前|説明"},
	{"circuitGridWidths",	"16p 9c 23c 260p"},
	/**
	 * Label selection parameters.
	 */
	{"circuitEnabled",	"使用する"},
	{"circuitDisabled",	"使用しない"},
	{"circuitInputEnabled", 	"入力可能"},
	{"circuitOutputEnabled", 	"出力可能"},
	{"circuitStateUnknown", 	"不明"},

	/**
	 * ParametersDisplay 
	 */
	{"noparameters", "このサーキットにはパラメータがありません"},
	{"noparameterstitle", "パラメータがありません"},
        {"defaultChoiceLabel", "デフォルトの選択"},
        {"unsupportedChoiceLabel","未サポートの選択" },

	/**
	 * ParametersEditorDialog and Value Editor Dialog Box
	 */
        {"PEDok", "クローズ"},
	{"PEDcancel", "リセット"},
	{"PEDusedefault", "デフォルトを使用"},
	{"PEDhelp", "ヘルプ"},
	{"PEDstaticWarning", "このパラメータを変更するには、サーキットを再ロードする必要があります"},
	{"PEDname", "名前:"},
	{"PEDtype", "タイプ:"},
	{"PEDminimum", "最小値:"},
	{"PEDmaximum", "最大値:"},
	{"PEDdefault", "デフォルト値:"},
	{"PEDcurrent", "現在の値:"},
	{"PEDequals", "イコール"},
	{"PEDdescription", "詳細"},
	{"PEDtitle", "{0} - 変更"},

	{"PEDemptytitle", "値が空です"},
	{"PEDsyntaxtitle", "エラーおよび警告"},

	/**
	 * CircuitDescriptionDialog
	 */
	{"CDDcircuitdetails", "{0} の詳細"},
	{"CDDstreamlist", "{0} は次のストリームで使用されます:"},
	{"CDDclose", "   クローズ   "},
	{"CDDhelp", "ヘルプ"},

	/**
	 * The title for CircuitDescriptionDialog
	 */
	{"CDDtitle",	"{0} の詳細"},

	/**
	 * Parameters Display
	 */
	/*
         * Changed parameter options warning dialog
         */
        {"PDchanged1", "警告: パラメータが変更されています。"},
        {"PDchanged2", "変更しないで終了しますか?"},
        {"PDchanged3", ""},
        {"PDchangedbutton1", "はい"},
        {"PDchangedbutton2", "いいえ"},
        {"PDchangedtitle", "パラメータの変更"},
	/*
	 * Processing Status messages
	 */
	{"PDcancelstatus", "取り消されました。 パラメータは変更されませんでした"},
	{"PDapplyingstatus", "パラメータの変更を適用します"},
	{"PDconnectfailed", "サーバへの接続に失敗しました"},
	{"PDapplysuccess", "パラメータの設定が正常に行われました"},
	{"PDapplyfailed", "パラメータの設定がエラーになりました"},
	/*
	 * The error dialog title
	 */
	{"PDerrortitle", "エラーおよび警告"},
	/*
	 * Parameter Editable Table and its button messages
	 */
	{"PDreadingstatus", "サーバからのパラメータ情報を待っています"},
	{"PDallreadstatus", "応答の読込みが完了しました"},
	{"PDtableheadings", "名前|現在の値|変更|更新|説明"},
	{"PDtablewidths", "170p 170p 60p 60p 650p"},
	{"PDokbutton", "OK"},
	{"PDapplybutton", "  適用  "},
	{"PDcancelbutton", "キャンセル"},
	{"PDhelpbutton", "ヘルプ"},
	{"PDmodifybutton", "表示/変更..."},
	/*
	 * Table label
	 */
	{"PDtablelabel", "コリレーション {0} のパラメータ"},
	/*
	 * Frame title
	 */
	{"PDtitle", "{0} - 変更"},
	{"EDokbutton", "   OK   "},
	{"EDtitle", "エラーおよび警告"},
	/*
	 *	StaticDialog
	 */
	{"SCDline1", "静的評価パラメータが"},
	{"SCDline2", "変更されました。この変更を適用するには、"},
	{"SCDline3", "サーキットを再ロードします"},
	{"SCDapplybutton", "適用"},
	{"SCDcancelbutton", "キャンセル"},
	{"SCDtitle", "静的パラメータの変更"},
	/**
	 * Table Dialog
	 */
	{"TDstaticwarning", "このテーブルの変更は、強制的にサーキットを再ロードします"},
	{"TDname", "名前:"},
	{"TDtype", "タイプ:"},
	{"TDvalue", "テーブルの値:"},
	{"TDdescription", "詳細"},
	{"TDaddbutton", "ロウの追加"},
	{"TDdeletebutton", "ロウの削除"},
	{"TDverifybutton", "テーブルの確認"},
	{"TDokbutton", "クローズ"},
	{"TDcancelbutton", "   リセット   "},
	{"TDhelpbutton", "ヘルプ"},
	{"TDtitle", "{0} - 変更"},
	{"TDdesctype", "タイプ: "},
	{"TDdescdefault", "デフォルト値: "},
	{"TDdescmax", "最大値: "},
	{"TDdescmin", "最小値: "},
	{"TDdescna", "N/A"},
	{"TDverifyline1", ""},
	{"TDverifyline2", "全テーブルの値が有効です"},
	{"TDverifyline3", ""},
	{"TDverifyokbutton", "   OK   "},
	{"TDverifytitle", "テーブル OK"},

	/*****************************************
        * Util
	*/
	{"N", "なし"},
	{"e", "イベント ID 型"},
	{"i", "整数型"},
	{"b", "論理型"},
	{"r", "実数型"},
	{"s", "文字列型"},
	{"S", "文字列参照型"},
	{"t", "時刻型"},
	{"d", "期間型"},
	{"o", "Oid 型"},
	{"n", "ヌル型"},
	{"a", "Any 型"},
	{"L", "リスト型"},
	{"l", "リスト参照型"},
	{"T", "Tuple 型"},
	{"E", "イベント型"},
	{"p", "ポインタ型"},
	{"D", "辞書型"},
	{"*", "任意"},
	{"high", "高"},
	{"low", "低"},
	{"static", "スタティック"},
	{"dynamic", "ダイナミック"},
	{"unknown", "不明"},

	/*****************************************
	* Class  ECSMGRinterface
	*/
	{"connectingToHost",   		"ホストへの接続"},
	{"connectingToHostFailed",   "ホストへの接続に失敗しました"},
	{"waitingForHostResponse",   "ホストからの応答を待っています"},
	{"hostReturnedErrors",   	"エラーが発生しました"},
	{"hostReturnedOK",   		"応答を受信しました"},
	{"requestingStreamList",   	"ストリームのリストの更新要求を送信しています"},
	{"requestingViewUpdate",   	"表示の更新要求を送信しています"},
	{"requestingCircuitStateChange",   "サーキットの状態の変更要求を送信しています"},
	{"noCircuitsSelected",   	"選択されたサーキットがありません"},
	{"streamNoLongerExists",   	"ストリーム {0} は存在していません。ストリーム {1} を表示します。"},
	{"emptyCells",   		"空のセルがあります。値を入力し、再試行してください"},
	{"emptyValue",   	"パラメータの値が空です。値を入力し、再試行してください"},
	{"duplicateRowKeys",   		"ロウ {0} および {1} には、同じ組のキーがあります"},
	{"timeParseError",   		"解析不可能な時刻です: {0}"},
	{"malformedInput",			"サーバからの応答に UTF8 ではないキャラクタが含まれています"},
	{"internalError",   		"An internal error has occurred, the following is provided for diagnostic purposes:\n\t{0}"},

	/*****************************************
	* ecsmgr messages
	*/
	{"BadExec",   		"{0} を開始できません"},
	{"No ECSMGR Info",   		"ecsmgr からの情報はありません"},
	{"NoEngine", "動作中のコリレーション・エンジンはありません"},
	{"MissingOutput",   		"ecsmgr からの予期しない出力: {0}"},
	{"BadCircuitDir",		"サーキット・ディレクトリ {0} にアクセスできません"},
	{"UnknownDirectory",		"ディレクトリ {0} にアクセスできません"},
	{"NoReadDir",   		"ディレクトリ {0} を読めません"},
	{"NoReadFile",   			"ファイル {0} を読めません"},
	{"NoReadParamFile",   		"不正なパーミッションのため、\"{0}\" のパラメータ・ファイルを読めません"},
	{"MissingCircuit",		"{0} のサーキット・ファイルが見つかりません"},
	{"NoReadCircuitFile",   	"不正なパーミッションのため、\"{0}\" のサーキット・ファイルが読めません"},
	{"IgnoreEnable",   		"{0} は既にストリーム {1} で使用されています - 「使用」要求は無視されました"},
	{"DSNoLoad",   			"データ・ストア・ファイル {0} はロードしません"},
	{"MgrCmdFailed",		"ecsmgr コマンド {1} は {0} で失敗しました"},
	{"DSLoaded",   			"データ・ストア {0} はすでにロード済みです"},
	{"NoLoadCircuit",   		"サーキット {0} はロードに失敗しました"},
	{"NoEnableCircuit",   		"\"{0}\" を「使用する」にできません"},
	{"PolicyMismatch", "ポリシーが衝突しているため、サーキット {0} をストリーム {1} で「使用する」にできません"},
	{"NotEnabled",   			"サーキット {0} は、ストリーム {1} で「使用する」ではないので、「不使用」要求は無視されます"},
	{"NotEnabledAny",   		"サーキット {0} はどのストリームでも「使用する」ではありません"},
	{"NoDisableCircuit",   		"サーキット {0} を「使用しない」にできません"},
	{"NoUnLoadCircuit",   		"サーキット {0} をアンロードできません"},
	{"NoDSUnLoad",   			"データ・ストア {0} をアンロードできません"},
	{"NotSupported",   			"{0}: サービスがサポートされていません"},
	{"UnknownRequest",   		"''{0}'' は不明な要求です。無視します"},
	{"NoSuchLang",   			"言語 {0} はサポートされていません。デフォルトで {1} になります"},
	{"NoDataStore",   			"サーキット {0} にはデータ・ストア・ファイルがありません ({1} が必要です)"},
	{"NoReadDataStore",   		"不正なパーミッションのため、\"{0}\" のデータ・ストア・ファイルを読めません"},
	{"NoTimeStamp",   			"{0} のタイムスタンプを取得できません"},
	{"FilterError",   			"データ・ストア・ファイルのプロセスに失敗しました"},
	{"SyntaxError",   			"データ・ストアの構文エラー: {0}"},
	{"FilterProblem",   		"フィルタ・プログラムが実行できません: {0}"},
	{"MissingFile",   			"ファイル {0} が見つかりません"},
	{"DSHasDel",   			"データ・ストアに削除エントリーがあります - 無視します"},
	{"CntValueMissingSpace",   	"プロトコル・エラー - カウント値のスペースが見つかりません"},
	{"CntValueMissingNewLn",   	"プロトコル・エラー - カウント値の新規行が見つかりません"},
	{"BadRead",   			"読み取りに失敗しました。{0} を要求しましたが、取得されたのは {1} でした"},
	{"DSModified",   			"データ・ストア {0} が変更になりました - 値を更新して再試行してください"},
	{"IllegalTS",   			"タイムスタンプが破壊されました (ファイルが {0} 秒遅れました。) - 再試行してください"},
	{"ReloadReq",   			"サーキット {0} がすでにロードされてます - 再ロードが必要です"},
	{"DSProblem",   			"オリジナルのデータ・ストア・ファイル {0} の問題です"},
	{"ProtReqErr",   			"GUI から送信された パラメータを変更する条件の問題です"},
	{"NewParam",   			"不明なパラメータに対する変更を要求する GUI : {0}"},
	{"MissingParam",   		"パラメータ・ファイルが見つかりません: {0}"},
	{"NoCrTmpFile",   			"ファイルを作成できません: {0}"},
	{"UnableBackUp",   		"バックアップ・ファイルを作成できません: {0}"},
	{"UnableToInstall",   		"{0} の新しいバージョンを インストールできません"},
	{"CorruptStateFile",   		"状態ファイルの行 \"{0}\" が不正です"},
	{"StateInfoProb",   		"状態情報の問題です"},
	{"BadStateInfo",   		"{0}: 不明なエントリー {1} の変更を試みました"},
	{"UnknownArg",   			"{0}: 不明なフィールド {1} の変更を試みました"},
	{"MissingCnt",   			"長さが長さの値に見つかりません。''{0}'' を代わりに取得してください。"},
	{"BadStateFile",   			"状態ファイルをオープンできません: {0}"},
	{"BadEcsMgrReply",   		"ecsmgr の応答 \"{0}\"は不正なフォーマットです"},
	{"RHDR",   				"ソケットからのヘッダの読み取りに失敗しました : {0}"},
	{"BADHDR",   			"ソケット・プロトコル・メッセージに不正なヘッダがあります : {0}"},
	{"SEND",   				"プロトコル・パケットの送信に失敗しました: {0}"},
	{"CONNECT",   			"接続 ({0}) に失敗しました: {1}"},
	{"RBDY",   				"Comms 障害: メッセージ本文の読込みに失敗しました: {0}"},
	{"MTRAILER",   			"プロトコル・エラー: トレーラが見つかりません - 検出: {0} には {1} が必要です"},
	{"CircBadState",   		"状態ファイルに不正な状態 {1} のサーキット {0} があります"},
	{"NoLongInfo",   			"{0} の詳細情報はありません"},
	{"ECSMGRFAILED",   		"ecsmgr コマンド \"{0}\" が失敗しました({1}) : {2}"},
	{"NoParamFile",   			"このサーキットにはパラメータファイル({0})がありません"},
	{"BadParamName",   		"パラメータ名の読み込みの試行エラーです。 \"{0}\" を取得しました"},
	{"BadParamInfo",   		"パラメータの定義を読込み時にエラーが発生しました"},
	{"BadParam",   			"パラメータの定義を読込み時に予期しない文字 \"{0}\" がありました"},
	{"BadParamType",   		"互換性のないパラメータ・タイプの更新を試みましたが、{0} は {1} で、{2} には一致しません"},
	{"MissingParamInfo",   		"パラメータ {0} は、必要な情報がなくなりました"},
	{"NoSuchStream",   		"指定されたストリーム \"{0}\" は存在しません"},
	{"UnknownPort",   			"ポートに不適切な値を設定しようとしています: {0}"},
	{"CirReloadFail",   		"サーキット {0} を {1} から再ロードできません"},
	{"NoECSMGR",   			"ecsmgr インタフェースが使用可能ではありません"},
	{"BadECSMGR",   			"{0} コマンドが実行可能ではありません"},
	{"DSReloadFail",   		"データ・ストア {0} をファイル {1}から再ロードしようとしましたができません"},
	{"InvalidParam",   		"無効なパラメータ情報: {0}"},
	{"WrongNoKeys",   			"辞書キー・フィールドの番号が間違っています: {0} のはずですが、{1} が得られました"},
	{"WrongNoVals",   			"値フィールドの番号が間違っています: {0} のはずですが、{1} が得られました"},
	{"BadDictKey",   			"不明な辞書キーが見つかりました: {0}"},
	{"DuplicateEntry",   		"エントリー ({1} => {0}) のコピーが上書きされました"},
	{"NoInstallDirectory",   	"インストレーション・ディレクトリではありません: {0}"},
	{"UnknownHost",   			"{0} のIPアドレスが見つかりません"},
	{"NoProtSupport",   		"{0} プロトコルで使用可能なサポートがありません"},
	{"SOCKET",   			"{0} ソケットを作成できません: {1}"},
	{"TCP_CONNECT",   			"エンジンへの接続に失敗しました"},
	{"UNIX_CONNECT",   		"エンジンへの接続に失敗しました"},
	{"UnknownECOcmd",   		"{1}: 不明なアクション {0} が試行されました"},
	{"FSNoLoad",   			"ファクト・ストア {0} のロードに失敗しました。"},
	{"NoFSUnLoad",   			"{0} ファクト・ストアのアンロードができません"},
	{"NoCrLockFile",   		"ロック・ファイル {0} のオープンに失敗しました"},
	{"Locked",   			"ECS 設定ロック・ファイルがロックされました -  {0} 回目の試行中..."},
	{"LockFail",   			"ロック取得の試行を諦めました"},
	{"UnLockFail",   			"ロックのアンロックに失敗しました。"},
	{"AttrbMissing",   		"パラメータ {1} に属性 {0} がありません"},
	{"BadType",   				"タイプ {0} がサポートされていません"},
	{"FileDelFail",   			"すべてのテンポラリ・ファイルを削除できません: {0}"},
	{"FilterOutputError",   	"フィルタが不正なエラー・セパレータを作成しました: {0}"},
	{"Syntax",   			"パラメータの構文エラーです。{1} ファイル \"{2}\" の行 {0} のトークン \"{3}\" の近くです"},
	{"CellSyntax",   			"テーブル・セル {0} には、トークン \"{1}\" の近くに構文エラーがあります"},
	{"Type",   				"パラメータ {0} は間違ったタイプです。{2} のはずですが、{3} を得ました"},
	{"Failed",   				"フィルタ処理が {0} に失敗しました"},
	{"NotSupported",   			"{0}: {1} をサポートしてません"},
	{"Illegal",   				"{0}: {1} は不適切な {2} です"},
	{"Bounds",   				"パラメータ {0} が限界を超えました ({2}過ぎます)"},
	{"Duplicated",   			"{0} には複数の定義名 \"{1}\" があります"},
	{"BadValue",   			"{0} は不正な値 [{1}] を取得しました"},
	{"BadFile",   				"ファイルの問題です: {0}"},
	{"CircuitLicenseError",		"\"オープン ECS エンジン\" ライセンスにサーキット {0} が「使用する」になるよう要求します"},
	{"UnknownError",   			"認識不能エラー : {0}"}
    };
}
