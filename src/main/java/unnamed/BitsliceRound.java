package unnamed;

/**
 * Runs one round as a fixed sequence of bitwise gates over the slice fields of a CipherState. Each
 * bit position of every slice is computed on its own, so each bit lane is a separate instance of
 * the same circuit. There are no branches, loops or array indexing, so every call runs the same
 * statements.
 */
final class BitsliceRound implements BlockCipher {
	/**
	 * Current state of round.
	 */
	private CipherState state;
	
	/**
	 * Keeps the reference, not a copy. Every round built on the same CipherState reads and writes
	 * the same fields. A null state is accepted here and only fails with a NullPointerException on
	 * the first apply.
	 */
	BitsliceRound(CipherState state) {
		this.state = state;
	}

	/**
	 * Updates state in place in one pass. The order of the statements is part of the result. Most
	 * slice fields also serve as scratch registers and are overwritten once their last reader has
	 * run, so moving a line can make a later line read a different value. In the line comments, "a
	 * ~& b" means a AND NOT b, not NAND.
	 */
	@Override
	public final void apply(byte[] input, byte[] output) {
		// These three steps give slice91 = slice28 ^ ((slice95 ^ slice91) & ~slice121). Four-lane
		// example: slice95=1100, slice91=1010, slice121=0011, slice28=0001 gives 0110 & 1100 =
		// 0100, then ^0001 = 0101.
		state.slice91 = state.slice95 ^ state.slice91; // slice91 = slice95 ^ slice91
		// A ~& keeps a bit of the left operand only where the right operand is 0. Example: 0110 ~&
		// 0011 = 0100. This uses the value slice121 holds on entry; slice121 is only updated much
		// further down.
		state.slice91 = state.slice91 & ~state.slice121; // slice91 = slice91 ~& slice121
		state.slice91 = state.slice28 ^ state.slice91; // slice91 = slice28 ^ slice91
		state.slice66 = state.slice91 ^ state.slice66; // slice66 = slice91 ^ slice66
		state.slice66 = state.slice123 & ~state.slice66; // slice66 = slice123 ~& slice66
		state.slice66 = state.slice177 ^ state.slice66; // slice66 = slice177 ^ slice66
		// slice46 must take in the fresh slice66 before the next line reuses slice66 as a
		// temporary. If the two lines were swapped, slice46 would receive the wrong value.
		state.slice46 = state.slice66 ^ state.slice46; // slice46 = slice66 ^ slice46
		state.slice66 = state.slice46 & ~state.slice164; // slice66 = slice46 ~& slice164
		state.slice177 = state.slice38 & state.slice66; // slice177 = slice38 & slice66
		// The old slice123 was last read two lines up, so it is free to reuse here.
		state.slice123 = state.slice38 & ~state.slice46; // slice123 = slice38 ~& slice46
		state.slice91 = state.slice38 & state.slice46; // slice91 = slice38 & slice46
		// Together with the next line this gives slice95 = slice164 & ~(slice46 & slice164), which
		// is slice164 & ~slice46. Example: slice46=1010, slice164=1100 gives slice28=1000 and
		// slice95=0100.
		state.slice28 = state.slice46 & state.slice164; // slice28 = slice46 & slice164
		state.slice95 = state.slice164 & ~state.slice28; // slice95 = slice164 ~& slice28
		// slice131 is XORed rather than assigned, so its value on entry to apply affects the
		// result. The slice74 and slice85 steps read it before it is replaced outright.
		state.slice131 = state.slice28 ^ state.slice131; // slice131 = slice28 ^ slice131
		state.slice91 = state.slice28 ^ state.slice91; // slice91 = slice28 ^ slice91
		// slice33 must capture slice76 & slice91 before the next line widens slice91 with an OR.
		state.slice33 = state.slice76 & state.slice91; // slice33 = slice76 & slice91
		state.slice91 = state.slice91 | state.slice76; // slice91 = slice91 | slice76
		// slice185 is built as (slice46 ^ (slice38 & slice28)) | slice76 over three lines, then
		// held for a later XOR.
		state.slice185 = state.slice38 & state.slice28; // slice185 = slice38 & slice28
		state.slice185 = state.slice46 ^ state.slice185; // slice185 = slice46 ^ slice185
		state.slice185 = state.slice185 | state.slice76; // slice185 = slice185 | slice76
		state.slice173 = state.slice28 ^ state.slice173; // slice173 = slice28 ^ slice173
		state.slice74 = state.slice76 & state.slice173; // slice74 = slice76 & slice173
		state.slice74 = state.slice131 ^ state.slice74; // slice74 = slice131 ^ slice74
		state.slice85 = state.slice173 | state.slice76; // slice85 = slice173 | slice76
		state.slice85 = state.slice131 ^ state.slice85; // slice85 = slice131 ^ slice85
		// XOR with slice46 first, then masking by slice76. The entry value of slice58 survives
		// only in lanes where slice76 is 1.
		state.slice58 = state.slice46 ^ state.slice58; // slice58 = slice46 ^ slice58
		state.slice58 = state.slice76 & state.slice58; // slice58 = slice76 & slice58
		state.slice58 = state.slice173 ^ state.slice58; // slice58 = slice173 ^ slice58
		state.slice58 = state.slice58 & ~state.slice30; // slice58 = slice58 ~& slice30
		// slice173 is reused as a temporary here because its folded value was already consumed two
		// lines up.
		state.slice173 = state.slice46 | state.slice164; // slice173 = slice46 | slice164
		state.slice131 = state.slice38 & ~state.slice173; // slice131 = slice38 ~& slice173
		state.slice131 = state.slice164 ^ state.slice131; // slice131 = slice164 ^ slice131
		state.slice131 = state.slice76 & state.slice131; // slice131 = slice76 & slice131
		// This product is computed again a few lines down, because slice187 is overwritten in
		// between.
		state.slice187 = state.slice38 & state.slice173; // slice187 = slice38 & slice173
		state.slice187 = state.slice95 ^ state.slice187; // slice187 = slice95 ^ slice187
		state.slice94 = state.slice76 | state.slice187; // slice94 = slice76 | slice187
		state.slice94 = state.slice119 ^ state.slice94; // slice94 = slice119 ^ slice94
		state.slice131 = state.slice187 ^ state.slice131; // slice131 = slice187 ^ slice131
		state.slice131 = state.slice131 & ~state.slice30; // slice131 = slice131 ~& slice30
		// This recomputes slice38 & slice173. Neither input has changed since the earlier
		// computation, but slice187 was consumed and overwritten in the meantime.
		state.slice187 = state.slice38 & state.slice173; // slice187 = slice38 & slice173
		// (slice46 | slice164) & ~slice164 reduces to slice46 & ~slice164. Example: slice46=1010,
		// slice164=1100 gives 1110 & 0011 = 0010.
		state.slice173 = state.slice173 & ~state.slice164; // slice173 = slice173 ~& slice164
		state.slice187 = state.slice173 ^ state.slice187; // slice187 = slice173 ^ slice187
		state.slice187 = state.slice76 | state.slice187; // slice187 = slice76 | slice187
		// This reads slice173 after the previous line narrowed it, so it gets the AND NOT form and
		// not the OR form.
		state.slice119 = state.slice38 & ~state.slice173; // slice119 = slice38 ~& slice173
		state.slice119 = state.slice66 ^ state.slice119; // slice119 = slice66 ^ slice119
		state.slice119 = state.slice119 & ~state.slice76; // slice119 = slice119 ~& slice76
		// slice164 and slice46 are unchanged since slice95 was set, so this yields the same
		// slice164 & ~slice46 value in a separate field. slice95 is later overwritten, and slice99
		// keeps the value.
		state.slice99 = state.slice164 & ~state.slice46; // slice99 = slice164 ~& slice46
		// slice6 is XORed, so its entry value matters. It is read again as a plain operand before
		// its next fold.
		state.slice6 = state.slice99 ^ state.slice6; // slice6 = slice99 ^ slice6
		state.slice73 = state.slice6 & ~state.slice76; // slice73 = slice6 ~& slice76
		state.slice73 = state.slice123 ^ state.slice73; // slice73 = slice123 ^ slice73
		state.slice73 = state.slice30 | state.slice73; // slice73 = slice30 | slice73
		state.slice73 = state.slice94 ^ state.slice73; // slice73 = slice94 ^ slice73
		// This repeats slice6 ~& slice76 from a few lines up, because slice73 took the first copy
		// and then changed.
		state.slice94 = state.slice6 & ~state.slice76; // slice94 = slice6 ~& slice76
		state.slice94 = state.slice46 ^ state.slice94; // slice94 = slice46 ^ slice94
		state.slice94 = state.slice30 | state.slice94; // slice94 = slice30 | slice94
		state.slice123 = state.slice38 & state.slice99; // slice123 = slice38 & slice99
		state.slice123 = state.slice173 ^ state.slice123; // slice123 = slice173 ^ slice123
		state.slice119 = state.slice123 ^ state.slice119; // slice119 = slice123 ^ slice119
		state.slice119 = state.slice30 | state.slice119; // slice119 = slice30 | slice119
		// slice173 = slice46 ^ slice164 is left unchanged through the next several blocks, which
		// read it many times as slice38 ~& slice173 and slice38 & slice173.
		state.slice173 = state.slice46 ^ state.slice164; // slice173 = slice46 ^ slice164
		state.slice177 = state.slice173 ^ state.slice177; // slice177 = slice173 ^ slice177
		state.slice185 = state.slice177 ^ state.slice185; // slice185 = slice177 ^ slice185
		state.slice58 = state.slice185 ^ state.slice58; // slice58 = slice185 ^ slice58
		// This is recomputed because each use of slice38 ~& slice173 is immediately modified in
		// place by the following XOR.
		state.slice185 = state.slice38 & ~state.slice173; // slice185 = slice38 ~& slice173
		state.slice185 = state.slice95 ^ state.slice185; // slice185 = slice95 ^ slice185
		state.slice187 = state.slice185 ^ state.slice187; // slice187 = slice185 ^ slice187
		state.slice119 = state.slice187 ^ state.slice119; // slice119 = slice187 ^ slice119
		// This is the same slice38 ~& slice173 product again, taken fresh for slice187, which was
		// consumed by slice119 on the previous line.
		state.slice187 = state.slice38 & ~state.slice173; // slice187 = slice38 ~& slice173
		state.slice187 = state.slice66 ^ state.slice187; // slice187 = slice66 ^ slice187
		state.slice187 = state.slice76 & state.slice187; // slice187 = slice76 & slice187
		state.slice187 = state.slice6 ^ state.slice187; // slice187 = slice6 ^ slice187
		state.slice187 = state.slice187 & ~state.slice30; // slice187 = slice187 ~& slice30
		state.slice187 = state.slice74 ^ state.slice187; // slice187 = slice74 ^ slice187
		// A ~& with slice54 on the left clears every lane where slice54 is 0, whatever slice187
		// held.
		state.slice187 = state.slice54 & ~state.slice187; // slice187 = slice54 ~& slice187
		state.slice74 = state.slice38 & state.slice173; // slice74 = slice38 & slice173
		state.slice74 = state.slice66 ^ state.slice74; // slice74 = slice66 ^ slice74
		state.slice74 = state.slice74 & ~state.slice76; // slice74 = slice74 ~& slice76
		state.slice74 = state.slice28 ^ state.slice74; // slice74 = slice28 ^ slice74
		state.slice74 = state.slice74 & ~state.slice30; // slice74 = slice74 ~& slice30
		state.slice74 = state.slice85 ^ state.slice74; // slice74 = slice85 ^ slice74
		// This masks by slice54: lanes where slice54 is 0 keep only the slice119 contribution
		// after the next XOR.
		state.slice74 = state.slice74 & state.slice54; // slice74 = slice74 & slice54
		state.slice74 = state.slice119 ^ state.slice74; // slice74 = slice119 ^ slice74
		// This is the first point where the circuit result is XORed into slice129. The following
		// blocks then use the new slice129 as a selector for slice143, slice52, slice49, slice60,
		// slice128, slice150, slice146 and slice65.
		state.slice129 = state.slice74 ^ state.slice129; // slice129 = slice74 ^ slice129
		// slice143 is combined with slice129 and slice52 before slice52 is reassigned on the line
		// after next. The order keeps the entry value of slice52 in slice143.
		state.slice143 = state.slice143 & state.slice129; // slice143 = slice143 & slice129
		state.slice143 = state.slice52 ^ state.slice143; // slice143 = slice52 ^ slice143
		// slice52 is overwritten only after slice143 has read it.
		state.slice52 = state.slice129 & state.slice126; // slice52 = slice129 & slice126
		state.slice52 = state.slice90 ^ state.slice52; // slice52 = slice90 ^ slice52
		// slice49 is masked by slice129, mixed with slice8 and then masked by slice161. Lanes
		// where slice161 is 0 end up at 0 before the slice60 XOR.
		state.slice49 = state.slice129 & state.slice49; // slice49 = slice129 & slice49
		state.slice49 = state.slice8 ^ state.slice49; // slice49 = slice8 ^ slice49
		state.slice49 = state.slice161 & state.slice49; // slice49 = slice161 & slice49
		state.slice60 = state.slice129 | state.slice60; // slice60 = slice129 | slice60
		state.slice60 = state.slice126 ^ state.slice60; // slice60 = slice126 ^ slice60
		state.slice49 = state.slice60 ^ state.slice49; // slice49 = slice60 ^ slice49
		// After this XOR, slice49 is fixed for the rest of apply. It is read many times against
		// slice64 and slice132.
		state.slice49 = state.slice49 ^ state.slice38; // slice49 = slice49 ^ slice38
		// This block derives the standard two-input combinations of slice49 and slice64: slice60 =
		// 49&64, slice126 = 64&~49, slice8 = 49&~64, slice74 = 49^64, slice119 = 49|64, slice85 =
		// 64&~49. Example: slice49=1010, slice64=1100 gives 1000, 0100, 0010, 0110, 1110, 0100.
		state.slice60 = state.slice49 & state.slice64; // slice60 = slice49 & slice64
		// slice64 & ~(slice49 & slice64) equals slice64 & ~slice49, so slice126 and slice85 start
		// with the same value.
		state.slice126 = state.slice64 & ~state.slice60; // slice126 = slice64 ~& slice60
		state.slice8 = state.slice49 & ~state.slice64; // slice8 = slice49 ~& slice64
		state.slice90 = state.slice14 & state.slice49; // slice90 = slice14 & slice49
		state.slice74 = state.slice49 ^ state.slice64; // slice74 = slice49 ^ slice64
		state.slice119 = state.slice64 | state.slice49; // slice119 = slice64 | slice49
		state.slice85 = state.slice64 & ~state.slice49; // slice85 = slice64 ~& slice49
		// This uses the complement of the old slice128, and slice128 also receives the result.
		// Both operands are read before the write, so a single statement is enough.
		state.slice128 = state.slice129 & ~state.slice128; // slice128 = slice129 ~& slice128
		state.slice128 = state.slice3 ^ state.slice128; // slice128 = slice3 ^ slice128
		state.slice128 = state.slice161 & ~state.slice128; // slice128 = slice161 ~& slice128
		state.slice128 = state.slice143 ^ state.slice128; // slice128 = slice143 ^ slice128
		state.slice24 = state.slice128 ^ state.slice24; // slice24 = slice128 ^ slice24
		// The next two lines give (slice24 | slice86) ^ slice86, which equals slice24 & ~slice86.
		// Example: slice24=1010, slice86=1100 gives 1110 ^ 1100 = 0010. The third line then also
		// clears the lanes set in slice44.
		state.slice128 = state.slice24 | state.slice86; // slice128 = slice24 | slice86
		state.slice128 = state.slice86 ^ state.slice128; // slice128 = slice86 ^ slice128
		state.slice128 = state.slice128 & ~state.slice44; // slice128 = slice128 ~& slice44
		// The complement of slice24 is stored separately here because slice24 itself is
		// overwritten much later in apply.
		state.slice143 = ~state.slice24; // slice143 = ~slice24
		// slice3 starts as slice86 & ~slice24, then has slice44 ORed in. Lanes with slice44 set
		// are forced to 1.
		state.slice3 = state.slice86 & ~state.slice24; // slice3 = slice86 ~& slice24
		state.slice3 = state.slice44 | state.slice3; // slice3 = slice44 | slice3
		// slice66 is reused here as slice86 ^ slice24. Its old value was last read in the first
		// block.
		state.slice66 = state.slice86 ^ state.slice24; // slice66 = slice86 ^ slice24
		state.slice6 = state.slice66 & state.slice44; // slice6 = slice66 & slice44
		state.slice185 = state.slice24 | state.slice86; // slice185 = slice24 | slice86
		// slice150 and slice65 follow the same masking pattern as slice128: select by slice129,
		// mix with another slice, then gate by slice161.
		state.slice150 = state.slice150 & state.slice129; // slice150 = slice150 & slice129
		state.slice150 = state.slice168 ^ state.slice150; // slice150 = slice168 ^ slice150
		state.slice150 = state.slice161 & ~state.slice150; // slice150 = slice161 ~& slice150
		state.slice65 = state.slice129 & ~state.slice65; // slice65 = slice129 ~& slice65
		state.slice65 = state.slice17 ^ state.slice65; // slice65 = slice17 ^ slice65
		state.slice150 = state.slice65 ^ state.slice150; // slice150 = slice65 ^ slice150
		state.slice93 = state.slice150 ^ state.slice93; // slice93 = slice150 ^ slice93
		// The next two lines store the same value, slice93 & ~slice122, in two fields.
		state.slice150 = state.slice93 & ~state.slice122; // slice150 = slice93 ~& slice122
		state.slice65 = state.slice93 & ~state.slice122; // slice65 = slice93 ~& slice122
		state.slice146 = state.slice146 & state.slice129; // slice146 = slice146 & slice129
		state.slice146 = state.slice165 ^ state.slice146; // slice146 = slice165 ^ slice146
		state.slice146 = state.slice161 & ~state.slice146; // slice146 = slice161 ~& slice146
		state.slice146 = state.slice52 ^ state.slice146; // slice146 = slice52 ^ slice146
		state.slice42 = state.slice146 ^ state.slice42; // slice42 = slice146 ^ slice42
		// slice146 is reused as a temporary right after slice42 took its value on the previous
		// line.
		state.slice146 = state.slice124 & ~state.slice42; // slice146 = slice124 ~& slice42
		// Keeps the complement of slice42, which is replaced later in apply.
		state.slice52 = ~state.slice42; // slice52 = ~slice42
		// This is slice38 ~& slice173 once more. Both inputs are still unchanged, and each earlier
		// copy was modified in place.
		state.slice165 = state.slice38 & ~state.slice173; // slice165 = slice38 ~& slice173
		state.slice165 = state.slice164 ^ state.slice165; // slice165 = slice164 ^ slice165
		state.slice165 = state.slice165 | state.slice76; // slice165 = slice165 | slice76
		state.slice165 = state.slice123 ^ state.slice165; // slice165 = slice123 ^ slice165
		state.slice131 = state.slice165 ^ state.slice131; // slice131 = slice165 ^ slice131
		state.slice187 = state.slice131 ^ state.slice187; // slice187 = slice131 ^ slice187
		// From here on slice121 holds the updated value. The mask at the top of apply used its
		// value on entry, so this fold cannot move earlier.
		state.slice121 = state.slice187 ^ state.slice121; // slice121 = slice187 ^ slice121
		// The following group applies slice121 to the existing slices in several forms: x & ~121,
		// 121 & ~x, x | 121, x & 121. Each is then XORed with a partner and gated by slice97.
		state.slice183 = state.slice183 & ~state.slice121; // slice183 = slice183 ~& slice121
		state.slice183 = state.slice179 ^ state.slice183; // slice183 = slice179 ^ slice183
		// slice179 is overwritten after the line above has read its entry value.
		state.slice179 = state.slice121 | state.slice88; // slice179 = slice121 | slice88
		state.slice179 = state.slice125 ^ state.slice179; // slice179 = slice125 ^ slice179
		state.slice179 = state.slice97 & ~state.slice179; // slice179 = slice97 ~& slice179
		state.slice179 = state.slice0 ^ state.slice179; // slice179 = slice0 ^ slice179
		// An OR with slice83 forces to 1 every lane where slice83 is 1.
		state.slice179 = state.slice179 | state.slice83; // slice179 = slice179 | slice83
		state.slice96 = state.slice96 & ~state.slice121; // slice96 = slice96 ~& slice121
		state.slice96 = state.slice138 ^ state.slice96; // slice96 = slice138 ^ slice96
		state.slice96 = state.slice97 & ~state.slice96; // slice96 = slice97 ~& slice96
		state.slice142 = state.slice121 & ~state.slice142; // slice142 = slice121 ~& slice142
		state.slice142 = state.slice163 ^ state.slice142; // slice142 = slice163 ^ slice142
		// slice138 is rebuilt from slice88 and slice121 after slice96 has read its entry value two
		// lines up.
		state.slice138 = state.slice88 & ~state.slice121; // slice138 = slice88 ~& slice121
		state.slice138 = state.slice163 ^ state.slice138; // slice138 = slice163 ^ slice138
		state.slice92 = state.slice121 | state.slice92; // slice92 = slice121 | slice92
		state.slice92 = state.slice180 ^ state.slice92; // slice92 = slice180 ^ slice92
		state.slice92 = state.slice97 & ~state.slice92; // slice92 = slice97 ~& slice92
		state.slice92 = state.slice142 ^ state.slice92; // slice92 = slice142 ^ slice92
		state.slice48 = state.slice121 | state.slice48; // slice48 = slice121 | slice48
		state.slice48 = state.slice43 ^ state.slice48; // slice48 = slice43 ^ slice48
		state.slice48 = state.slice48 & state.slice97; // slice48 = slice48 & slice97
		state.slice48 = state.slice138 ^ state.slice48; // slice48 = slice138 ^ slice48
		state.slice48 = state.slice48 | state.slice83; // slice48 = slice48 | slice83
		state.slice48 = state.slice92 ^ state.slice48; // slice48 = slice92 ^ slice48
		// slice132 is XORed with the slice48 chain. The block below then uses the new slice132
		// against slice49, slice60, slice64, slice119, slice85 and slice8.
		state.slice132 = state.slice48 ^ state.slice132; // slice132 = slice48 ^ slice132
		// The next two lines compute the same slice132 ~& slice49 product for slice48 and slice92.
		// Each copy is then changed in place.
		state.slice48 = state.slice132 & ~state.slice49; // slice48 = slice132 ~& slice49
		state.slice48 = state.slice85 ^ state.slice48; // slice48 = slice85 ^ slice48
		state.slice48 = state.slice14 & state.slice48; // slice48 = slice14 & slice48
		state.slice92 = state.slice132 & ~state.slice49; // slice92 = slice132 ~& slice49
		state.slice92 = state.slice49 ^ state.slice92; // slice92 = slice49 ^ slice92
		state.slice48 = state.slice92 ^ state.slice48; // slice48 = slice92 ^ slice48
		// slice132 & slice60 is computed here and again further down. Each copy is transformed in
		// place before the next is needed.
		state.slice138 = state.slice132 & state.slice60; // slice138 = slice132 & slice60
		state.slice138 = state.slice74 ^ state.slice138; // slice138 = slice74 ^ slice138
		state.slice90 = state.slice138 ^ state.slice90; // slice90 = slice138 ^ slice90
		state.slice43 = state.slice132 & ~state.slice60; // slice43 = slice132 ~& slice60
		state.slice142 = state.slice43 & ~state.slice14; // slice142 = slice43 ~& slice14
		state.slice142 = state.slice138 ^ state.slice142; // slice142 = slice138 ^ slice142
		state.slice43 = state.slice14 | state.slice43; // slice43 = slice14 | slice43
		state.slice43 = state.slice92 ^ state.slice43; // slice43 = slice92 ^ slice43
		state.slice92 = state.slice132 & ~state.slice119; // slice92 = slice132 ~& slice119
		state.slice92 = state.slice119 ^ state.slice92; // slice92 = slice119 ^ slice92
		state.slice92 = state.slice92 | state.slice14; // slice92 = slice92 | slice14
		state.slice138 = state.slice132 & state.slice119; // slice138 = slice132 & slice119
		state.slice138 = state.slice8 ^ state.slice138; // slice138 = slice8 ^ slice138
		state.slice180 = state.slice132 & state.slice49; // slice180 = slice132 & slice49
		state.slice180 = state.slice74 ^ state.slice180; // slice180 = slice74 ^ slice180
		// slice74 = slice64 ^ (slice132 & ~slice64) equals slice64 | slice132. Example:
		// slice132=1010, slice64=1100 gives 1100 ^ 0010 = 1110.
		state.slice74 = state.slice132 & ~state.slice64; // slice74 = slice132 ~& slice64
		state.slice74 = state.slice64 ^ state.slice74; // slice74 = slice64 ^ slice74
		state.slice163 = state.slice132 & ~state.slice64; // slice163 = slice132 ~& slice64
		state.slice163 = state.slice163 & ~state.slice14; // slice163 = slice163 ~& slice14
		state.slice163 = state.slice74 ^ state.slice163; // slice163 = slice74 ^ slice163
		// slice74 is reused after slice163 has consumed the value it held two lines up.
		state.slice74 = state.slice132 & state.slice60; // slice74 = slice132 & slice60
		state.slice0 = state.slice132 & state.slice85; // slice0 = slice132 & slice85
		state.slice0 = state.slice64 ^ state.slice0; // slice0 = slice64 ^ slice0
		state.slice125 = state.slice132 & ~state.slice60; // slice125 = slice132 ~& slice60
		state.slice125 = state.slice85 ^ state.slice125; // slice125 = slice85 ^ slice125
		state.slice187 = state.slice132 & state.slice8; // slice187 = slice132 & slice8
		state.slice131 = state.slice132 & state.slice64; // slice131 = slice132 & slice64
		state.slice131 = state.slice8 ^ state.slice131; // slice131 = slice8 ^ slice131
		state.slice131 = state.slice131 & ~state.slice14; // slice131 = slice131 ~& slice14
		state.slice131 = state.slice180 ^ state.slice131; // slice131 = slice180 ^ slice131
		// slice180 is reassigned only after slice131 has read it on the previous line.
		state.slice180 = state.slice49 ^ state.slice132; // slice180 = slice49 ^ slice132
		state.slice180 = state.slice180 ^ state.slice14; // slice180 = slice180 ^ slice14
		// The slice126 that enters here is still slice64 & ~slice49 from the earlier block.
		state.slice126 = state.slice126 ^ state.slice132; // slice126 = slice126 ^ slice132
		state.slice126 = state.slice14 & ~state.slice126; // slice126 = slice14 ~& slice126
		state.slice126 = state.slice74 ^ state.slice126; // slice126 = slice74 ^ slice126
		state.slice119 = state.slice132 & ~state.slice119; // slice119 = slice132 ~& slice119
		state.slice119 = state.slice14 | state.slice119; // slice119 = slice14 | slice119
		state.slice119 = state.slice0 ^ state.slice119; // slice119 = slice0 ^ slice119
		// This is the last use of slice60 as slice49 & slice64. After this line it holds a
		// different product.
		state.slice60 = state.slice132 & state.slice60; // slice60 = slice132 & slice60
		state.slice60 = state.slice64 ^ state.slice60; // slice60 = slice64 ^ slice60
		state.slice60 = state.slice14 & state.slice60; // slice60 = slice14 & slice60
		state.slice60 = state.slice74 ^ state.slice60; // slice60 = slice74 ^ slice60
		// slice88 was read by earlier lines with its entry value. This updates it in place, and
		// the line after next overwrites it outright.
		state.slice88 = state.slice88 ^ state.slice121; // slice88 = slice88 ^ slice121
		state.slice96 = state.slice88 ^ state.slice96; // slice96 = slice88 ^ slice96
		state.slice88 = state.slice121 | state.slice181; // slice88 = slice121 | slice181
		state.slice88 = state.slice18 ^ state.slice88; // slice88 = slice18 ^ slice88
		state.slice141 = state.slice88 ^ state.slice141; // slice141 = slice88 ^ slice141
		state.slice141 = state.slice141 & ~state.slice83; // slice141 = slice141 ~& slice83
		state.slice88 = state.slice182 & ~state.slice121; // slice88 = slice182 ~& slice121
		state.slice88 = state.slice184 ^ state.slice88; // slice88 = slice184 ^ slice88
		state.slice164 = state.slice88 ^ state.slice164; // slice164 = slice88 ^ slice164
		// Keeps the complement of the freshly folded slice164, which is overwritten later.
		state.slice88 = ~state.slice164; // slice88 = ~slice164
		state.slice18 = state.slice87 & state.slice121; // slice18 = slice87 & slice121
		state.slice18 = state.slice57 ^ state.slice18; // slice18 = slice57 ^ slice18
		state.slice34 = state.slice18 ^ state.slice34; // slice34 = slice18 ^ slice34
		// This block derives combinations of slice34 and slice124: slice18 = 34&~124, slice0 =
		// 124&~34, slice8 = 34&124, slice123 = 34^124, slice95 = 34|124. Example: slice34=1010,
		// slice124=1100 gives 0010, 0100, 1000, 0110, 1110.
		state.slice18 = state.slice34 & ~state.slice124; // slice18 = slice34 ~& slice124
		state.slice0 = state.slice124 & ~state.slice34; // slice0 = slice124 ~& slice34
		state.slice8 = state.slice34 & state.slice124; // slice8 = slice34 & slice124
		// slice124 & ~(slice34 & slice124) equals slice124 & ~slice34, so slice165 starts equal to
		// slice0.
		state.slice165 = state.slice124 & ~state.slice8; // slice165 = slice124 ~& slice8
		state.slice123 = state.slice34 ^ state.slice124; // slice123 = slice34 ^ slice124
		state.slice17 = state.slice123 & state.slice42; // slice17 = slice123 & slice42
		state.slice168 = ~state.slice34; // slice168 = ~slice34
		state.slice95 = state.slice34 | state.slice124; // slice95 = slice34 | slice124
		// (slice34 | slice124) & ~slice124 equals slice34 & ~slice124, so slice177 starts equal to
		// slice18.
		state.slice177 = state.slice95 & ~state.slice124; // slice177 = slice95 ~& slice124
		state.slice157 = state.slice121 | state.slice157; // slice157 = slice121 | slice157
		state.slice157 = state.slice114 ^ state.slice157; // slice157 = slice114 ^ slice157
		state.slice157 = state.slice157 & state.slice97; // slice157 = slice157 & slice97
		state.slice182 = state.slice121 & ~state.slice182; // slice182 = slice121 ~& slice182
		state.slice182 = state.slice184 ^ state.slice182; // slice182 = slice184 ^ slice182
		// slice108 is XORed here. After this it serves as a selector against slice122, slice93 and
		// slice140.
		state.slice108 = state.slice182 ^ state.slice108; // slice108 = slice182 ^ slice108
		state.slice182 = state.slice108 & state.slice122; // slice182 = slice108 & slice122
		state.slice184 = state.slice108 & ~state.slice93; // slice184 = slice108 ~& slice93
		state.slice166 = state.slice121 | state.slice166; // slice166 = slice121 | slice166
		state.slice166 = state.slice162 ^ state.slice166; // slice166 = slice162 ^ slice166
		state.slice144 = state.slice166 ^ state.slice144; // slice144 = slice166 ^ slice144
		state.slice141 = state.slice144 ^ state.slice141; // slice141 = slice144 ^ slice141
		state.slice20 = state.slice141 ^ state.slice20; // slice20 = slice141 ^ slice20
		state.slice19 = state.slice19 & state.slice121; // slice19 = slice19 & slice121
		state.slice19 = state.slice181 ^ state.slice19; // slice19 = slice181 ^ slice19
		state.slice19 = state.slice97 & ~state.slice19; // slice19 = slice97 ~& slice19
		state.slice19 = state.slice183 ^ state.slice19; // slice19 = slice183 ^ slice19
		state.slice19 = state.slice19 & ~state.slice83; // slice19 = slice19 ~& slice83
		state.slice19 = state.slice96 ^ state.slice19; // slice19 = slice96 ^ slice19
		// slice135 is XORed here. The line after it reads the new slice135 together with slice24.
		state.slice135 = state.slice19 ^ state.slice135; // slice135 = slice19 ^ slice135
		state.slice19 = state.slice135 & state.slice24; // slice19 = slice135 & slice24
		state.slice162 = state.slice162 & ~state.slice121; // slice162 = slice162 ~& slice121
		state.slice162 = state.slice70 ^ state.slice162; // slice162 = slice70 ^ slice162
		state.slice157 = state.slice162 ^ state.slice157; // slice157 = slice162 ^ slice157
		state.slice179 = state.slice157 ^ state.slice179; // slice179 = slice157 ^ slice179
		// This reads slice46 while it still holds the value from the top of apply. slice46 is
		// replaced a few lines down.
		state.slice179 = state.slice179 ^ state.slice46; // slice179 = slice179 ^ slice46
		// These three lines split slice179 into OR, AND and NOT forms before slice179 is updated
		// again.
		state.slice157 = state.slice179 | state.slice44; // slice157 = slice179 | slice44
		state.slice162 = state.slice179 & state.slice44; // slice162 = slice179 & slice44
		state.slice70 = ~state.slice179; // slice70 = ~slice179
		state.slice87 = state.slice121 | state.slice87; // slice87 = slice121 | slice87
		state.slice87 = state.slice57 ^ state.slice87; // slice87 = slice57 ^ slice87
		state.slice149 = state.slice87 ^ state.slice149; // slice149 = slice87 ^ slice149
		state.slice87 = ~state.slice149; // slice87 = ~slice149
		// slice173 still holds slice46 ^ slice164 at this point.
		state.slice173 = state.slice38 & state.slice173; // slice173 = slice38 & slice173
		state.slice173 = state.slice99 ^ state.slice173; // slice173 = slice99 ^ slice173
		state.slice173 = state.slice76 & state.slice173; // slice173 = slice76 & slice173
		// slice46 loses its first-block value here. The slice33 XOR below reads the new one.
		state.slice46 = state.slice38 & ~state.slice46; // slice46 = slice38 ~& slice46
		state.slice46 = state.slice28 ^ state.slice46; // slice46 = slice28 ^ slice46
		state.slice173 = state.slice46 ^ state.slice173; // slice173 = slice46 ^ slice173
		state.slice173 = state.slice30 | state.slice173; // slice173 = slice30 | slice173
		state.slice33 = state.slice46 ^ state.slice33; // slice33 = slice46 ^ slice33
		state.slice173 = state.slice33 ^ state.slice173; // slice173 = slice33 ^ slice173
		state.slice173 = state.slice54 & ~state.slice173; // slice173 = slice54 ~& slice173
		state.slice173 = state.slice58 ^ state.slice173; // slice173 = slice58 ^ slice173
		// slice9 is XORed here. The lines after it derive the combinations of slice9 and slice89.
		state.slice9 = state.slice173 ^ state.slice9; // slice9 = slice173 ^ slice9
		state.slice173 = state.slice9 | state.slice89; // slice173 = slice9 | slice89
		state.slice58 = state.slice115 | state.slice173; // slice58 = slice115 | slice173
		state.slice58 = state.slice9 ^ state.slice58; // slice58 = slice9 ^ slice58
		state.slice33 = state.slice173 & state.slice112; // slice33 = slice173 & slice112
		state.slice173 = state.slice112 & ~state.slice173; // slice173 = slice112 ~& slice173
		state.slice173 = state.slice58 ^ state.slice173; // slice173 = slice58 ^ slice173
		// slice58 = slice89 & ~slice9. The next line then gives slice89 & ~slice58, which equals
		// slice89 & slice9. Example: slice9=1010, slice89=1100 gives slice58=0100, then
		// slice28=1000.
		state.slice58 = state.slice89 & ~state.slice9; // slice58 = slice89 ~& slice9
		state.slice28 = state.slice89 & ~state.slice58; // slice28 = slice89 ~& slice58
		state.slice133 = state.slice58 ^ state.slice133; // slice133 = slice58 ^ slice133
		state.slice133 = state.slice133 & ~state.slice112; // slice133 = slice133 ~& slice112
		state.slice133 = state.slice158 ^ state.slice133; // slice133 = slice158 ^ slice133
		state.slice118 = state.slice58 ^ state.slice118; // slice118 = slice58 ^ slice118
		// slice38 = slice9 & ~slice89. For the example above this is 0010.
		state.slice38 = state.slice9 & ~state.slice89; // slice38 = slice9 ~& slice89
		state.slice76 = state.slice112 & ~state.slice38; // slice76 = slice112 ~& slice38
		state.slice76 = state.slice118 ^ state.slice76; // slice76 = slice118 ^ slice76
		state.slice35 = state.slice76 ^ state.slice35; // slice35 = slice76 ^ slice35
		state.slice153 = state.slice38 ^ state.slice153; // slice153 = slice38 ^ slice153
		state.slice153 = state.slice112 & ~state.slice153; // slice153 = slice112 ~& slice153
		state.slice153 = state.slice28 ^ state.slice153; // slice153 = slice28 ^ slice153
		state.slice153 = state.slice134 & ~state.slice153; // slice153 = slice134 ~& slice153
		// slice89 | (slice9 & ~slice89) equals slice89 | slice9, which is 1110 for the example
		// above.
		state.slice28 = state.slice89 | state.slice38; // slice28 = slice89 | slice38
		// slice76 = slice9 ^ slice89, which is 0110 for the example above.
		state.slice76 = state.slice9 ^ state.slice89; // slice76 = slice9 ^ slice89
		state.slice118 = state.slice76 & ~state.slice115; // slice118 = slice76 ~& slice115
		state.slice118 = state.slice76 ^ state.slice118; // slice118 = slice76 ^ slice118
		state.slice118 = state.slice118 & state.slice112; // slice118 = slice118 & slice112
		state.slice118 = state.slice158 ^ state.slice118; // slice118 = slice158 ^ slice118
		state.slice118 = state.slice134 & ~state.slice118; // slice118 = slice134 ~& slice118
		state.slice118 = state.slice173 ^ state.slice118; // slice118 = slice173 ^ slice118
		// An OR with slice63 sets every lane where slice63 is 1, whatever the rest of the chain
		// produced.
		state.slice118 = state.slice63 | state.slice118; // slice118 = slice63 | slice118
		state.slice109 = state.slice76 ^ state.slice109; // slice109 = slice76 ^ slice109
		state.slice173 = state.slice109 & ~state.slice112; // slice173 = slice109 ~& slice112
		state.slice173 = state.slice109 ^ state.slice173; // slice173 = slice109 ^ slice173
		// The next two lines split slice109 into its AND and AND NOT parts with slice112. Both
		// read the old slice109 before it is replaced.
		state.slice158 = state.slice109 & state.slice112; // slice158 = slice109 & slice112
		state.slice109 = state.slice112 & ~state.slice109; // slice109 = slice112 ~& slice109
		state.slice109 = state.slice58 ^ state.slice109; // slice109 = slice58 ^ slice109
		state.slice58 = state.slice115 | state.slice76; // slice58 = slice115 | slice76
		state.slice58 = state.slice38 ^ state.slice58; // slice58 = slice38 ^ slice58
		state.slice58 = state.slice112 & ~state.slice58; // slice58 = slice112 ~& slice58
		state.slice38 = state.slice76 ^ state.slice115; // slice38 = slice76 ^ slice115
		state.slice33 = state.slice38 ^ state.slice33; // slice33 = slice38 ^ slice33
		state.slice153 = state.slice33 ^ state.slice153; // slice153 = slice33 ^ slice153
		state.slice118 = state.slice153 ^ state.slice118; // slice118 = slice153 ^ slice118
		// slice26 is XORed here. The long block that follows masks nearly every intermediate by
		// slice26.
		state.slice26 = state.slice118 ^ state.slice26; // slice26 = slice118 ^ slice26
		// This reads slice118 after the lines above overwrote it, so slice118 is now reused as a
		// temporary.
		state.slice118 = state.slice135 & ~state.slice26; // slice118 = slice135 ~& slice26
		state.slice33 = state.slice26 & state.slice95; // slice33 = slice26 & slice95
		state.slice38 = state.slice26 & state.slice18; // slice38 = slice26 & slice18
		state.slice38 = state.slice177 ^ state.slice38; // slice38 = slice177 ^ slice38
		state.slice99 = state.slice26 & state.slice34; // slice99 = slice26 & slice34
		state.slice99 = state.slice123 ^ state.slice99; // slice99 = slice123 ^ slice99
		state.slice99 = state.slice99 & state.slice42; // slice99 = slice99 & slice42
		// slice57 is reassigned after its last read as an earlier operand.
		state.slice57 = state.slice26 ^ state.slice135; // slice57 = slice26 ^ slice135
		state.slice96 = state.slice26 & state.slice124; // slice96 = slice26 & slice124
		state.slice96 = state.slice34 ^ state.slice96; // slice96 = slice34 ^ slice96
		state.slice183 = state.slice96 & ~state.slice42; // slice183 = slice96 ~& slice42
		state.slice181 = state.slice26 & ~state.slice34; // slice181 = slice26 ~& slice34
		state.slice181 = state.slice18 ^ state.slice181; // slice181 = slice18 ^ slice181
		state.slice181 = state.slice181 & ~state.slice42; // slice181 = slice181 ~& slice42
		state.slice177 = state.slice26 & ~state.slice177; // slice177 = slice26 ~& slice177
		state.slice177 = state.slice0 ^ state.slice177; // slice177 = slice0 ^ slice177
		state.slice177 = state.slice177 & ~state.slice42; // slice177 = slice177 ~& slice42
		state.slice18 = state.slice26 & ~state.slice8; // slice18 = slice26 ~& slice8
		state.slice18 = state.slice95 ^ state.slice18; // slice18 = slice95 ^ slice18
		state.slice141 = state.slice26 & state.slice124; // slice141 = slice26 & slice124
		state.slice183 = state.slice141 ^ state.slice183; // slice183 = slice141 ^ slice183
		state.slice141 = state.slice26 & ~state.slice165; // slice141 = slice26 ~& slice165
		state.slice141 = state.slice123 ^ state.slice141; // slice141 = slice123 ^ slice141
		state.slice144 = state.slice42 | state.slice141; // slice144 = slice42 | slice141
		state.slice166 = state.slice26 & ~state.slice34; // slice166 = slice26 ~& slice34
		state.slice166 = state.slice124 ^ state.slice166; // slice166 = slice124 ^ slice166
		// The next two lines store the same value, slice42 | slice166, in slice114 and slice166.
		// The two copies then take different XORs.
		state.slice114 = state.slice42 | state.slice166; // slice114 = slice42 | slice166
		state.slice166 = state.slice42 | state.slice166; // slice166 = slice42 | slice166
		state.slice0 = state.slice26 & state.slice0; // slice0 = slice26 & slice0
		state.slice0 = state.slice42 | state.slice0; // slice0 = slice42 | slice0
		// This block derives combinations of slice26 and slice135: slice175 = 26&135, slice71 =
		// 135&~26, slice127 = 26|135, slice101 = 26&~135. Example: slice26=1010, slice135=1100
		// gives 1000, 0100, 1110, 0010.
		state.slice175 = state.slice26 & state.slice135; // slice175 = slice26 & slice135
		state.slice71 = state.slice135 & ~state.slice175; // slice71 = slice135 ~& slice175
		state.slice104 = state.slice105 & state.slice175; // slice104 = slice105 & slice175
		state.slice127 = state.slice26 | state.slice135; // slice127 = slice26 | slice135
		state.slice101 = state.slice127 & ~state.slice135; // slice101 = slice127 ~& slice135
		state.slice139 = state.slice26 & ~state.slice135; // slice139 = slice26 ~& slice135
		// The next two lines store the same value, slice105 & slice139, in slice147 and slice154.
		state.slice147 = state.slice105 & state.slice139; // slice147 = slice105 & slice139
		state.slice154 = state.slice105 & state.slice139; // slice154 = slice105 & slice139
		state.slice156 = state.slice26 & ~state.slice165; // slice156 = slice26 ~& slice165
		state.slice156 = state.slice95 ^ state.slice156; // slice156 = slice95 ^ slice156
		state.slice0 = state.slice156 ^ state.slice0; // slice0 = slice156 ^ slice0
		state.slice144 = state.slice156 ^ state.slice144; // slice144 = slice156 ^ slice144
		state.slice156 = state.slice26 & ~state.slice95; // slice156 = slice26 ~& slice95
		state.slice156 = state.slice95 ^ state.slice156; // slice156 = slice95 ^ slice156
		state.slice156 = state.slice42 | state.slice156; // slice156 = slice42 | slice156
		state.slice156 = state.slice33 ^ state.slice156; // slice156 = slice33 ^ slice156
		state.slice33 = state.slice26 & ~state.slice165; // slice33 = slice26 ~& slice165
		state.slice72 = state.slice42 | state.slice33; // slice72 = slice42 | slice33
		state.slice72 = state.slice141 ^ state.slice72; // slice72 = slice141 ^ slice72
		state.slice114 = state.slice33 ^ state.slice114; // slice114 = slice33 ^ slice114
		state.slice33 = state.slice26 & ~state.slice123; // slice33 = slice26 ~& slice123
		state.slice141 = state.slice33 & ~state.slice42; // slice141 = slice33 ~& slice42
		state.slice141 = state.slice18 ^ state.slice141; // slice141 = slice18 ^ slice141
		state.slice17 = state.slice33 ^ state.slice17; // slice17 = slice33 ^ slice17
		state.slice33 = state.slice26 & ~state.slice124; // slice33 = slice26 ~& slice124
		state.slice33 = state.slice124 ^ state.slice33; // slice33 = slice124 ^ slice33
		state.slice33 = state.slice33 & ~state.slice42; // slice33 = slice33 ~& slice42
		state.slice33 = state.slice96 ^ state.slice33; // slice33 = slice96 ^ slice33
		state.slice96 = state.slice26 & ~state.slice34; // slice96 = slice26 ~& slice34
		state.slice96 = state.slice123 ^ state.slice96; // slice96 = slice123 ^ slice96
		state.slice166 = state.slice96 ^ state.slice166; // slice166 = slice96 ^ slice166
		// slice42 is overwritten here. Every earlier line in this block used the value set by the
		// XOR into slice42.
		state.slice42 = state.slice96 & ~state.slice42; // slice42 = slice96 ~& slice42
		state.slice42 = state.slice38 ^ state.slice42; // slice42 = slice38 ^ slice42
		state.slice177 = state.slice96 ^ state.slice177; // slice177 = slice96 ^ slice177
		// slice95 is narrowed by slice26 only after its earlier readers in this block have run.
		state.slice95 = state.slice26 & state.slice95; // slice95 = slice26 & slice95
		state.slice95 = state.slice8 ^ state.slice95; // slice95 = slice8 ^ slice95
		state.slice146 = state.slice95 ^ state.slice146; // slice146 = slice95 ^ slice146
		// slice95 is reused as slice9 & ~slice115. The same product is computed again for slice173
		// a few lines down.
		state.slice95 = state.slice9 & ~state.slice115; // slice95 = slice9 ~& slice115
		state.slice8 = state.slice95 & state.slice112; // slice8 = slice95 & slice112
		state.slice8 = state.slice134 & state.slice8; // slice8 = slice134 & slice8
		state.slice8 = state.slice173 ^ state.slice8; // slice8 = slice173 ^ slice8
		state.slice8 = state.slice63 | state.slice8; // slice8 = slice63 | slice8
		// slice9 & slice89 is the same value slice28 received in the earlier slice9/slice89 block.
		// slice28 has been overwritten since, so it is taken again here.
		state.slice173 = state.slice9 & state.slice89; // slice173 = slice9 & slice89
		state.slice36 = state.slice173 ^ state.slice36; // slice36 = slice173 ^ slice36
		state.slice36 = state.slice36 & state.slice112; // slice36 = slice36 & slice112
		state.slice173 = state.slice9 & ~state.slice115; // slice173 = slice9 ~& slice115
		state.slice173 = state.slice76 ^ state.slice173; // slice173 = slice76 ^ slice173
		state.slice58 = state.slice173 ^ state.slice58; // slice58 = slice173 ^ slice58
		state.slice58 = state.slice134 & ~state.slice58; // slice58 = slice134 ~& slice58
		state.slice58 = state.slice109 ^ state.slice58; // slice58 = slice109 ^ slice58
		state.slice58 = state.slice63 & state.slice58; // slice58 = slice63 & slice58
		state.slice58 = state.slice153 ^ state.slice58; // slice58 = slice153 ^ slice58
		// slice30 is XORed here. Earlier in apply, slice30 acted as a mask with its entry value;
		// from here on it carries the new value.
		state.slice30 = state.slice58 ^ state.slice30; // slice30 = slice58 ^ slice30
		// This block derives combinations of slice44 and slice30: slice58 = 44^30, slice153 =
		// 44&30, slice109 = 44&~30, slice76 = 30&~44, slice18 = 44|30. Example: slice44=1010,
		// slice30=1100 gives 0110, 1000, 0010, 0100, 1110.
		state.slice58 = state.slice44 ^ state.slice30; // slice58 = slice44 ^ slice30
		state.slice153 = state.slice44 & state.slice30; // slice153 = slice44 & slice30
		state.slice109 = state.slice44 & ~state.slice30; // slice109 = slice44 ~& slice30
		// slice30 | (slice44 & ~slice30) equals slice30 | slice44 before the AND NOT with
		// slice179.
		state.slice173 = state.slice30 | state.slice109; // slice173 = slice30 | slice109
		state.slice173 = state.slice173 & ~state.slice179; // slice173 = slice173 ~& slice179
		state.slice76 = state.slice30 & ~state.slice44; // slice76 = slice30 ~& slice44
		// slice30 & ~(slice30 & ~slice44) equals slice30 & slice44, which is 1000 for the example
		// above.
		state.slice96 = state.slice30 & ~state.slice76; // slice96 = slice30 ~& slice76
		state.slice38 = state.slice96 & ~state.slice179; // slice38 = slice96 ~& slice179
		state.slice123 = state.slice179 | state.slice96; // slice123 = slice179 | slice96
		state.slice18 = state.slice44 | state.slice30; // slice18 = slice44 | slice30
		state.slice111 = ~state.slice30; // slice111 = ~slice30
		state.slice69 = state.slice115 | state.slice9; // slice69 = slice115 | slice9
		state.slice69 = state.slice28 ^ state.slice69; // slice69 = slice28 ^ slice69
		state.slice28 = state.slice112 | state.slice69; // slice28 = slice112 | slice69
		state.slice28 = state.slice95 ^ state.slice28; // slice28 = slice95 ^ slice28
		state.slice28 = state.slice134 & state.slice28; // slice28 = slice134 & slice28
		state.slice28 = state.slice133 ^ state.slice28; // slice28 = slice133 ^ slice28
		state.slice8 = state.slice28 ^ state.slice8; // slice8 = slice28 ^ slice8
		// slice40 is XORed here. The next line keeps its complement under slice8.
		state.slice40 = state.slice8 ^ state.slice40; // slice40 = slice8 ^ slice40
		state.slice8 = ~state.slice40; // slice8 = ~slice40
		state.slice36 = state.slice69 ^ state.slice36; // slice36 = slice69 ^ slice36
		state.slice36 = state.slice134 & state.slice36; // slice36 = slice134 & slice36
		state.slice158 = state.slice69 ^ state.slice158; // slice158 = slice69 ^ slice158
		state.slice36 = state.slice158 ^ state.slice36; // slice36 = slice158 ^ slice36
		state.slice36 = state.slice36 & ~state.slice63; // slice36 = slice36 ~& slice63
		state.slice36 = state.slice35 ^ state.slice36; // slice36 = slice35 ^ slice36
		// slice12 is XORed here. The next lines derive: slice36 = 20&~12, slice158 = 12^20,
		// slice69 = 12&~20, slice28 = 12|20, slice133 = ~12, slice95 = 20&12. Example:
		// slice12=1010, slice20=1100 gives 0100, 0110, 0010, 1110, 0101, 1000.
		state.slice12 = state.slice36 ^ state.slice12; // slice12 = slice36 ^ slice12
		state.slice36 = state.slice20 & ~state.slice12; // slice36 = slice20 ~& slice12
		state.slice35 = state.slice36 & ~state.slice122; // slice35 = slice36 ~& slice122
		state.slice158 = state.slice12 ^ state.slice20; // slice158 = slice12 ^ slice20
		state.slice69 = state.slice12 & ~state.slice20; // slice69 = slice12 ~& slice20
		state.slice28 = state.slice69 | state.slice20; // slice28 = slice69 | slice20
		state.slice133 = ~state.slice12; // slice133 = ~slice12
		state.slice95 = state.slice20 & state.slice12; // slice95 = slice20 & slice12
		// slice91 still holds the OR computed near the top of apply, and slice46 holds the
		// replacement value. Both must be read before either is reassigned again.
		state.slice91 = state.slice46 ^ state.slice91; // slice91 = slice46 ^ slice91
		state.slice94 = state.slice91 ^ state.slice94; // slice94 = slice91 ^ slice94
		state.slice94 = state.slice54 & state.slice94; // slice94 = slice54 & slice94
		state.slice94 = state.slice73 ^ state.slice94; // slice94 = slice73 ^ slice94
		// slice61 is XORed here. The long stretch that follows uses slice61 as the selector in
		// forms like slice61 & x and slice61 & ~x.
		state.slice61 = state.slice94 ^ state.slice61; // slice61 = slice94 ^ slice61
		state.slice94 = state.slice61 & ~state.slice100; // slice94 = slice61 ~& slice100
		state.slice94 = state.slice136 ^ state.slice94; // slice94 = slice136 ^ slice94
		state.slice73 = state.slice61 & ~state.slice39; // slice73 = slice61 ~& slice39
		state.slice73 = state.slice1 ^ state.slice73; // slice73 = slice1 ^ slice73
		state.slice73 = state.slice73 & ~state.slice15; // slice73 = slice73 ~& slice15
		state.slice73 = state.slice81 ^ state.slice73; // slice73 = slice81 ^ slice73
		// slice91 is rebuilt as slice39 ^ (slice61 & ~slice39), which equals slice39 | slice61,
		// before the OR with slice31.
		state.slice91 = state.slice61 & ~state.slice39; // slice91 = slice61 ~& slice39
		state.slice91 = state.slice39 ^ state.slice91; // slice91 = slice39 ^ slice91
		state.slice91 = state.slice31 | state.slice91; // slice91 = slice31 | slice91
		state.slice46 = state.slice61 & state.slice136; // slice46 = slice61 & slice136
		state.slice46 = state.slice39 ^ state.slice46; // slice46 = slice39 ^ slice46
		state.slice98 = state.slice61 & state.slice171; // slice98 = slice61 & slice171
		state.slice98 = state.slice155 ^ state.slice98; // slice98 = slice155 ^ slice98
		state.slice113 = state.slice98 ^ state.slice113; // slice113 = slice98 ^ slice113
		state.slice98 = state.slice61 & ~state.slice136; // slice98 = slice61 ~& slice136
		state.slice98 = state.slice1 ^ state.slice98; // slice98 = slice1 ^ slice98
		state.slice68 = state.slice61 & state.slice171; // slice68 = slice61 & slice171
		state.slice91 = state.slice68 ^ state.slice91; // slice91 = slice68 ^ slice91
		state.slice91 = state.slice23 & state.slice91; // slice91 = slice23 & slice91
		state.slice68 = state.slice61 & ~state.slice186; // slice68 = slice61 ~& slice186
		state.slice68 = state.slice15 | state.slice68; // slice68 = slice15 | slice68
		state.slice68 = state.slice46 ^ state.slice68; // slice68 = slice46 ^ slice68
		state.slice46 = state.slice61 & ~state.slice100; // slice46 = slice61 ~& slice100
		state.slice46 = state.slice155 ^ state.slice46; // slice46 = slice155 ^ slice46
		state.slice13 = state.slice61 & state.slice171; // slice13 = slice61 & slice171
		state.slice13 = state.slice100 ^ state.slice13; // slice13 = slice100 ^ slice13
		state.slice13 = state.slice31 | state.slice13; // slice13 = slice31 | slice13
		state.slice151 = state.slice61 & ~state.slice151; // slice151 = slice61 ~& slice151
		state.slice151 = state.slice130 ^ state.slice151; // slice151 = slice130 ^ slice151
		state.slice159 = state.slice151 ^ state.slice159; // slice159 = slice151 ^ slice159
		// This block derives combinations of slice159, slice86, slice24 and slice44. slice159 and
		// slice86 keep their values until near its end.
		state.slice151 = state.slice159 & state.slice86; // slice151 = slice159 & slice86
		state.slice151 = state.slice151 & ~state.slice24; // slice151 = slice151 ~& slice24
		state.slice151 = state.slice86 ^ state.slice151; // slice151 = slice86 ^ slice151
		state.slice6 = state.slice151 ^ state.slice6; // slice6 = slice151 ^ slice6
		// slice130 = slice86 ^ ((slice86 & ~slice159) & ~slice24). Lanes where slice24 is 1 keep
		// slice86 unchanged.
		state.slice130 = state.slice86 & ~state.slice159; // slice130 = slice86 ~& slice159
		state.slice130 = state.slice130 & ~state.slice24; // slice130 = slice130 ~& slice24
		state.slice130 = state.slice86 ^ state.slice130; // slice130 = slice86 ^ slice130
		state.slice137 = state.slice159 & ~state.slice86; // slice137 = slice159 ~& slice86
		state.slice116 = state.slice137 & ~state.slice24; // slice116 = slice137 ~& slice24
		// slice137 ^ (slice137 & ~slice24) equals slice137 & slice24.
		state.slice116 = state.slice137 ^ state.slice116; // slice116 = slice137 ^ slice116
		state.slice128 = state.slice116 ^ state.slice128; // slice128 = slice116 ^ slice128
		state.slice116 = state.slice24 | state.slice137; // slice116 = slice24 | slice137
		state.slice116 = state.slice86 ^ state.slice116; // slice116 = slice86 ^ slice116
		state.slice137 = state.slice24 | state.slice137; // slice137 = slice24 | slice137
		state.slice79 = state.slice159 | state.slice86; // slice79 = slice159 | slice86
		state.slice79 = state.slice79 ^ state.slice24; // slice79 = slice79 ^ slice24
		state.slice79 = state.slice79 & state.slice44; // slice79 = slice79 & slice44
		state.slice106 = state.slice159 & ~state.slice24; // slice106 = slice159 ~& slice24
		state.slice106 = state.slice86 ^ state.slice106; // slice106 = slice86 ^ slice106
		state.slice152 = state.slice44 | state.slice106; // slice152 = slice44 | slice106
		state.slice152 = state.slice151 ^ state.slice152; // slice152 = slice151 ^ slice152
		state.slice151 = state.slice106 & ~state.slice44; // slice151 = slice106 ~& slice44
		state.slice151 = state.slice86 ^ state.slice151; // slice151 = slice86 ^ slice151
		state.slice79 = state.slice106 ^ state.slice79; // slice79 = slice106 ^ slice79
		// Keeps the complement of slice159 before slice159 is replaced at the end of this block.
		state.slice106 = ~state.slice159; // slice106 = ~slice159
		state.slice80 = state.slice159 ^ state.slice86; // slice80 = slice159 ^ slice86
		state.slice185 = state.slice80 ^ state.slice185; // slice185 = slice80 ^ slice185
		state.slice59 = state.slice44 | state.slice185; // slice59 = slice44 | slice185
		state.slice59 = state.slice137 ^ state.slice59; // slice59 = slice137 ^ slice59
		state.slice185 = state.slice185 & ~state.slice44; // slice185 = slice185 ~& slice44
		state.slice137 = state.slice24 | state.slice80; // slice137 = slice24 | slice80
		state.slice137 = state.slice159 ^ state.slice137; // slice137 = slice159 ^ slice137
		state.slice16 = state.slice44 | state.slice137; // slice16 = slice44 | slice137
		state.slice16 = state.slice86 ^ state.slice16; // slice16 = slice86 ^ slice16
		state.slice137 = state.slice44 | state.slice137; // slice137 = slice44 | slice137
		state.slice137 = state.slice116 ^ state.slice137; // slice137 = slice116 ^ slice137
		state.slice116 = state.slice24 | state.slice80; // slice116 = slice24 | slice80
		state.slice116 = state.slice86 ^ state.slice116; // slice116 = slice86 ^ slice116
		// slice116 ^ (slice116 & ~slice44) equals slice116 & slice44. Example: slice116=1010,
		// slice44=1100 gives 1010 ^ 0010 = 1000.
		state.slice86 = state.slice116 & ~state.slice44; // slice86 = slice116 ~& slice44
		state.slice86 = state.slice116 ^ state.slice86; // slice86 = slice116 ^ slice86
		state.slice116 = state.slice80 ^ state.slice24; // slice116 = slice80 ^ slice24
		state.slice3 = state.slice116 ^ state.slice3; // slice3 = slice116 ^ slice3
		state.slice116 = state.slice80 & ~state.slice24; // slice116 = slice80 ~& slice24
		state.slice116 = state.slice159 ^ state.slice116; // slice116 = slice159 ^ slice116
		state.slice185 = state.slice116 ^ state.slice185; // slice185 = slice116 ^ slice185
		state.slice80 = state.slice80 & state.slice44; // slice80 = slice80 & slice44
		state.slice80 = state.slice66 ^ state.slice80; // slice80 = slice66 ^ slice80
		state.slice159 = state.slice159 & ~state.slice44; // slice159 = slice159 ~& slice44
		state.slice159 = state.slice130 ^ state.slice159; // slice159 = slice130 ^ slice159
		state.slice148 = state.slice61 & ~state.slice148; // slice148 = slice61 ~& slice148
		state.slice148 = state.slice172 ^ state.slice148; // slice148 = slice172 ^ slice148
		// slice2 is XORed here. The following block uses slice2 against slice135, slice24,
		// slice127, slice105 and slice149.
		state.slice2 = state.slice148 ^ state.slice2; // slice2 = slice148 ^ slice2
		state.slice148 = state.slice105 & state.slice2; // slice148 = slice105 & slice2
		state.slice148 = state.slice57 ^ state.slice148; // slice148 = slice57 ^ slice148
		state.slice172 = state.slice135 & state.slice2; // slice172 = slice135 & slice2
		state.slice101 = state.slice2 | state.slice101; // slice101 = slice2 | slice101
		state.slice101 = state.slice118 ^ state.slice101; // slice101 = slice118 ^ slice101
		state.slice130 = state.slice2 & ~state.slice24; // slice130 = slice2 ~& slice24
		state.slice66 = state.slice130 ^ state.slice135; // slice66 = slice130 ^ slice135
		state.slice116 = state.slice135 & state.slice130; // slice116 = slice135 & slice130
		state.slice116 = state.slice130 ^ state.slice116; // slice116 = slice130 ^ slice116
		state.slice116 = state.slice116 & state.slice149; // slice116 = slice116 & slice149
		state.slice130 = state.slice127 & ~state.slice2; // slice130 = slice127 ~& slice2
		state.slice130 = state.slice139 ^ state.slice130; // slice130 = slice139 ^ slice130
		state.slice75 = state.slice2 | state.slice71; // slice75 = slice2 | slice71
		state.slice75 = state.slice10 & ~state.slice75; // slice75 = slice10 ~& slice75
		state.slice175 = state.slice175 ^ state.slice2; // slice175 = slice175 ^ slice2
		state.slice104 = state.slice175 ^ state.slice104; // slice104 = slice175 ^ slice104
		state.slice104 = state.slice10 & ~state.slice104; // slice104 = slice10 ~& slice104
		state.slice104 = state.slice148 ^ state.slice104; // slice104 = slice148 ^ slice104
		state.slice148 = state.slice2 | state.slice127; // slice148 = slice2 | slice127
		state.slice148 = state.slice127 ^ state.slice148; // slice148 = slice127 ^ slice148
		state.slice147 = state.slice148 ^ state.slice147; // slice147 = slice148 ^ slice147
		state.slice147 = state.slice10 & state.slice147; // slice147 = slice10 & slice147
		// slice175 = slice2 | slice24 is read several times before a later line narrows it to
		// slice2 & ~slice24.
		state.slice175 = state.slice2 | state.slice24; // slice175 = slice2 | slice24
		state.slice169 = state.slice135 & ~state.slice175; // slice169 = slice135 ~& slice175
		state.slice169 = state.slice175 ^ state.slice169; // slice169 = slice175 ^ slice169
		state.slice169 = state.slice149 | state.slice169; // slice169 = slice149 | slice169
		state.slice116 = state.slice175 ^ state.slice116; // slice116 = slice175 ^ slice116
		state.slice120 = state.slice135 & state.slice175; // slice120 = slice135 & slice175
		state.slice103 = state.slice149 | state.slice175; // slice103 = slice149 | slice175
		state.slice25 = state.slice135 & state.slice175; // slice25 = slice135 & slice175
		state.slice25 = state.slice24 ^ state.slice25; // slice25 = slice24 ^ slice25
		state.slice169 = state.slice25 ^ state.slice169; // slice169 = slice25 ^ slice169
		state.slice169 = state.slice169 & ~state.slice40; // slice169 = slice169 ~& slice40
		// (slice2 | slice24) & ~slice24 equals slice2 & ~slice24.
		state.slice175 = state.slice175 & ~state.slice24; // slice175 = slice175 ~& slice24
		state.slice25 = state.slice118 & ~state.slice2; // slice25 = slice118 ~& slice2
		state.slice25 = state.slice57 ^ state.slice25; // slice25 = slice57 ^ slice25
		state.slice145 = state.slice105 & ~state.slice25; // slice145 = slice105 ~& slice25
		state.slice77 = state.slice105 & state.slice25; // slice77 = slice105 & slice25
		state.slice107 = ~state.slice2; // slice107 = ~slice2
		state.slice188 = state.slice2 | state.slice127; // slice188 = slice2 | slice127
		state.slice188 = state.slice71 ^ state.slice188; // slice188 = slice71 ^ slice188
		state.slice188 = state.slice105 & state.slice188; // slice188 = slice105 & slice188
		state.slice188 = state.slice101 ^ state.slice188; // slice188 = slice101 ^ slice188
		state.slice101 = state.slice2 | state.slice135; // slice101 = slice2 | slice135
		state.slice101 = state.slice127 ^ state.slice101; // slice101 = slice127 ^ slice101
		state.slice170 = state.slice105 & ~state.slice101; // slice170 = slice105 ~& slice101
		// slice62 = slice24 & ~slice2 is the mirror of slice130 taken earlier as slice2 &
		// ~slice24.
		state.slice62 = state.slice24 & ~state.slice2; // slice62 = slice24 ~& slice2
		state.slice189 = state.slice135 & state.slice62; // slice189 = slice135 & slice62
		state.slice189 = state.slice189 & ~state.slice149; // slice189 = slice189 ~& slice149
		state.slice190 = state.slice149 | state.slice62; // slice190 = slice149 | slice62
		state.slice190 = state.slice66 ^ state.slice190; // slice190 = slice66 ^ slice190
		state.slice66 = state.slice135 & state.slice62; // slice66 = slice135 & slice62
		state.slice62 = state.slice62 & state.slice149; // slice62 = slice62 & slice149
		state.slice191 = state.slice139 & ~state.slice2; // slice191 = slice139 ~& slice2
		state.slice191 = state.slice10 & ~state.slice191; // slice191 = slice10 ~& slice191
		// slice192 = slice2 ^ slice24 is held unchanged and read by several later lines.
		state.slice192 = state.slice2 ^ state.slice24; // slice192 = slice2 ^ slice24
		state.slice193 = state.slice192 & ~state.slice149; // slice193 = slice192 ~& slice149
		state.slice194 = state.slice135 & ~state.slice192; // slice194 = slice135 ~& slice192
		state.slice194 = state.slice24 ^ state.slice194; // slice194 = slice24 ^ slice194
		state.slice62 = state.slice194 ^ state.slice62; // slice62 = slice194 ^ slice62
		state.slice62 = state.slice40 | state.slice62; // slice62 = slice40 | slice62
		state.slice62 = state.slice116 ^ state.slice62; // slice62 = slice116 ^ slice62
		state.slice66 = state.slice192 ^ state.slice66; // slice66 = slice192 ^ slice66
		state.slice193 = state.slice66 ^ state.slice193; // slice193 = slice66 ^ slice193
		state.slice193 = state.slice193 & ~state.slice40; // slice193 = slice193 ~& slice40
		state.slice66 = state.slice127 & ~state.slice2; // slice66 = slice127 ~& slice2
		state.slice66 = state.slice57 ^ state.slice66; // slice66 = slice57 ^ slice66
		state.slice66 = state.slice105 & state.slice66; // slice66 = slice105 & slice66
		state.slice66 = state.slice25 ^ state.slice66; // slice66 = slice25 ^ slice66
		state.slice75 = state.slice66 ^ state.slice75; // slice75 = slice66 ^ slice75
		state.slice75 = state.slice34 | state.slice75; // slice75 = slice34 | slice75
		state.slice57 = state.slice57 & ~state.slice2; // slice57 = slice57 ~& slice2
		state.slice77 = state.slice57 ^ state.slice77; // slice77 = slice57 ^ slice77
		state.slice71 = state.slice2 | state.slice71; // slice71 = slice2 | slice71
		state.slice71 = state.slice135 ^ state.slice71; // slice71 = slice135 ^ slice71
		state.slice66 = state.slice71 | state.slice105; // slice66 = slice71 | slice105
		state.slice66 = state.slice25 ^ state.slice66; // slice66 = slice25 ^ slice66
		state.slice191 = state.slice66 ^ state.slice191; // slice191 = slice66 ^ slice191
		state.slice75 = state.slice191 ^ state.slice75; // slice75 = slice191 ^ slice75
		state.slice45 = state.slice75 ^ state.slice45; // slice45 = slice75 ^ slice45
		state.slice145 = state.slice71 ^ state.slice145; // slice145 = slice71 ^ slice145
		state.slice127 = state.slice127 & ~state.slice2; // slice127 = slice127 ~& slice2
		state.slice127 = state.slice135 ^ state.slice127; // slice127 = slice135 ^ slice127
		state.slice170 = state.slice127 ^ state.slice170; // slice170 = slice127 ^ slice170
		state.slice127 = state.slice127 & ~state.slice105; // slice127 = slice127 ~& slice105
		state.slice127 = state.slice101 ^ state.slice127; // slice127 = slice101 ^ slice127
		state.slice147 = state.slice127 ^ state.slice147; // slice147 = slice127 ^ slice147
		state.slice147 = state.slice34 | state.slice147; // slice147 = slice34 | slice147
		// slice127 now holds slice2 & slice24. Several following lines take slice135 & ~slice127
		// from it.
		state.slice127 = state.slice2 & state.slice24; // slice127 = slice2 & slice24
		state.slice101 = state.slice149 | state.slice127; // slice101 = slice149 | slice127
		state.slice101 = state.slice19 ^ state.slice101; // slice101 = slice19 ^ slice101
		state.slice101 = state.slice40 | state.slice101; // slice101 = slice40 | slice101
		state.slice120 = state.slice127 ^ state.slice120; // slice120 = slice127 ^ slice120
		state.slice19 = state.slice135 & state.slice127; // slice19 = slice135 & slice127
		state.slice71 = state.slice40 | state.slice19; // slice71 = slice40 | slice19
		state.slice101 = state.slice19 ^ state.slice101; // slice101 = slice19 ^ slice101
		state.slice19 = state.slice135 & ~state.slice127; // slice19 = slice135 ~& slice127
		state.slice19 = state.slice2 ^ state.slice19; // slice19 = slice2 ^ slice19
		state.slice19 = state.slice19 & ~state.slice149; // slice19 = slice19 ~& slice149
		state.slice19 = state.slice120 ^ state.slice19; // slice19 = slice120 ^ slice19
		state.slice120 = state.slice135 & ~state.slice127; // slice120 = slice135 ~& slice127
		state.slice120 = state.slice149 | state.slice120; // slice120 = slice149 | slice120
		state.slice120 = state.slice192 ^ state.slice120; // slice120 = slice192 ^ slice120
		state.slice71 = state.slice120 ^ state.slice71; // slice71 = slice120 ^ slice71
		state.slice172 = state.slice127 ^ state.slice172; // slice172 = slice127 ^ slice172
		state.slice120 = state.slice135 & ~state.slice127; // slice120 = slice135 ~& slice127
		state.slice120 = state.slice24 ^ state.slice120; // slice120 = slice24 ^ slice120
		state.slice189 = state.slice120 ^ state.slice189; // slice189 = slice120 ^ slice189
		state.slice189 = state.slice189 & ~state.slice40; // slice189 = slice189 ~& slice40
		state.slice189 = state.slice190 ^ state.slice189; // slice189 = slice190 ^ slice189
		// slice24 & ~(slice2 & slice24) equals slice24 & ~slice2.
		state.slice127 = state.slice24 & ~state.slice127; // slice127 = slice24 ~& slice127
		state.slice127 = state.slice135 & ~state.slice127; // slice127 = slice135 ~& slice127
		state.slice127 = state.slice175 ^ state.slice127; // slice127 = slice175 ^ slice127
		state.slice127 = state.slice149 & ~state.slice127; // slice127 = slice149 ~& slice127
		state.slice175 = state.slice135 & state.slice2; // slice175 = slice135 & slice2
		state.slice175 = state.slice2 ^ state.slice175; // slice175 = slice2 ^ slice175
		state.slice175 = state.slice175 & ~state.slice149; // slice175 = slice175 ~& slice149
		state.slice175 = state.slice172 ^ state.slice175; // slice175 = slice172 ^ slice175
		// The next line gives slice135 ^ (slice135 & ~slice2), which equals slice135 & slice2.
		state.slice172 = state.slice135 & ~state.slice2; // slice172 = slice135 ~& slice2
		state.slice172 = state.slice135 ^ state.slice172; // slice172 = slice135 ^ slice172
		// slice24 is reused as a temporary after all reads of its folded value in this block have
		// run.
		state.slice24 = state.slice172 & ~state.slice105; // slice24 = slice172 ~& slice105
		state.slice24 = state.slice148 ^ state.slice24; // slice24 = slice148 ^ slice24
		state.slice24 = state.slice10 & ~state.slice24; // slice24 = slice10 ~& slice24
		state.slice24 = state.slice188 ^ state.slice24; // slice24 = slice188 ^ slice24
		state.slice147 = state.slice24 ^ state.slice147; // slice147 = slice24 ^ slice147
		state.slice147 = state.slice147 ^ state.slice39; // slice147 = slice147 ^ slice39
		state.slice172 = state.slice105 & state.slice172; // slice172 = slice105 & slice172
		state.slice172 = state.slice130 ^ state.slice172; // slice172 = slice130 ^ slice172
		state.slice172 = state.slice10 & state.slice172; // slice172 = slice10 & slice172
		state.slice172 = state.slice170 ^ state.slice172; // slice172 = slice170 ^ slice172
		state.slice172 = state.slice172 & ~state.slice34; // slice172 = slice172 ~& slice34
		state.slice172 = state.slice104 ^ state.slice172; // slice172 = slice104 ^ slice172
		// Together with the next line this stores NOT(slice172 ^ old slice56) in slice56. slice56
		// is not read anywhere else in apply.
		state.slice56 = state.slice172 ^ state.slice56; // slice56 = slice172 ^ slice56
		state.slice56 = ~state.slice56; // slice56 = ~slice56
		state.slice118 = state.slice118 & ~state.slice2; // slice118 = slice118 ~& slice2
		state.slice118 = state.slice26 ^ state.slice118; // slice118 = slice26 ^ slice118
		state.slice154 = state.slice118 ^ state.slice154; // slice154 = slice118 ^ slice154
		state.slice154 = state.slice10 & ~state.slice154; // slice154 = slice10 ~& slice154
		state.slice154 = state.slice145 ^ state.slice154; // slice154 = slice145 ^ slice154
		state.slice145 = state.slice135 & state.slice2; // slice145 = slice135 & slice2
		state.slice145 = state.slice192 ^ state.slice145; // slice145 = slice192 ^ slice145
		state.slice127 = state.slice145 ^ state.slice127; // slice127 = slice145 ^ slice127
		state.slice169 = state.slice127 ^ state.slice169; // slice169 = slice127 ^ slice169
		state.slice103 = state.slice145 ^ state.slice103; // slice103 = slice145 ^ slice103
		state.slice103 = state.slice103 & ~state.slice40; // slice103 = slice103 ~& slice40
		state.slice103 = state.slice175 ^ state.slice103; // slice103 = slice175 ^ slice103
		state.slice149 = state.slice145 & ~state.slice149; // slice149 = slice145 ~& slice149
		state.slice149 = state.slice194 ^ state.slice149; // slice149 = slice194 ^ slice149
		state.slice149 = state.slice40 | state.slice149; // slice149 = slice40 | slice149
		state.slice149 = state.slice19 ^ state.slice149; // slice149 = slice19 ^ slice149
		// slice2 loses its folded value here. The slice2 chain below starts from the XOR with
		// slice139.
		state.slice2 = state.slice139 ^ state.slice2; // slice2 = slice139 ^ slice2
		state.slice2 = state.slice105 & ~state.slice2; // slice2 = slice105 ~& slice2
		state.slice2 = state.slice57 ^ state.slice2; // slice2 = slice57 ^ slice2
		state.slice2 = state.slice10 & state.slice2; // slice2 = slice10 & slice2
		state.slice2 = state.slice77 ^ state.slice2; // slice2 = slice77 ^ slice2
		state.slice2 = state.slice34 | state.slice2; // slice2 = slice34 | slice2
		state.slice2 = state.slice154 ^ state.slice2; // slice2 = slice154 ^ slice2
		// slice134 is XORed here after its last read as a gate operand.
		state.slice134 = state.slice2 ^ state.slice134; // slice134 = slice2 ^ slice134
		// slice136 is narrowed by slice61 only after its earlier reads with the entry value.
		state.slice136 = state.slice61 & ~state.slice136; // slice136 = slice61 ~& slice136
		state.slice81 = state.slice61 & ~state.slice81; // slice81 = slice61 ~& slice81
		state.slice81 = state.slice7 ^ state.slice81; // slice81 = slice7 ^ slice81
		state.slice81 = state.slice31 | state.slice81; // slice81 = slice31 | slice81
		state.slice81 = state.slice98 ^ state.slice81; // slice81 = slice98 ^ slice81
		state.slice81 = state.slice23 & ~state.slice81; // slice81 = slice23 ~& slice81
		state.slice98 = state.slice61 & ~state.slice7; // slice98 = slice61 ~& slice7
		// slice2 is reused again as a temporary built from slice98 and slice61.
		state.slice2 = state.slice98 & ~state.slice15; // slice2 = slice98 ~& slice15
		state.slice2 = state.slice61 ^ state.slice2; // slice2 = slice61 ^ slice2
		state.slice13 = state.slice2 ^ state.slice13; // slice13 = slice2 ^ slice13
		state.slice13 = state.slice23 & ~state.slice13; // slice13 = slice23 ~& slice13
		state.slice98 = state.slice15 | state.slice98; // slice98 = slice15 | slice98
		state.slice1 = state.slice61 & state.slice1; // slice1 = slice61 & slice1
		state.slice1 = state.slice39 ^ state.slice1; // slice1 = slice39 ^ slice1
		state.slice1 = state.slice1 & state.slice15; // slice1 = slice1 & slice15
		state.slice39 = state.slice61 & ~state.slice155; // slice39 = slice61 ~& slice155
		state.slice39 = state.slice7 ^ state.slice39; // slice39 = slice7 ^ slice39
		state.slice39 = state.slice15 | state.slice39; // slice39 = slice15 | slice39
		state.slice39 = state.slice94 ^ state.slice39; // slice39 = slice94 ^ slice39
		state.slice39 = state.slice31 | state.slice39; // slice39 = slice31 | slice39
		state.slice39 = state.slice68 ^ state.slice39; // slice39 = slice68 ^ slice39
		state.slice81 = state.slice39 ^ state.slice81; // slice81 = slice39 ^ slice81
		// slice50 is XORed here. The next line keeps its complement in slice81.
		state.slice50 = state.slice81 ^ state.slice50; // slice50 = slice81 ^ slice50
		state.slice81 = ~state.slice50; // slice81 = ~slice50
		// slice155 was read with its entry value earlier in this stretch. From here it holds
		// slice155 ^ slice61.
		state.slice155 = state.slice155 ^ state.slice61; // slice155 = slice155 ^ slice61
		state.slice98 = state.slice155 ^ state.slice98; // slice98 = slice155 ^ slice98
		state.slice110 = state.slice61 & ~state.slice110; // slice110 = slice61 ~& slice110
		state.slice110 = state.slice78 ^ state.slice110; // slice110 = slice78 ^ slice110
		// slice22 is XORed here. The block below applies it as a selector: slice22 & x or slice22
		// & ~x, then XOR and a gate by slice30.
		state.slice22 = state.slice110 ^ state.slice22; // slice22 = slice110 ^ slice22
		state.slice187 = state.slice22 & ~state.slice187; // slice187 = slice22 ~& slice187
		state.slice187 = state.slice142 ^ state.slice187; // slice187 = slice142 ^ slice187
		state.slice90 = state.slice22 & ~state.slice90; // slice90 = slice22 ~& slice90
		state.slice90 = state.slice92 ^ state.slice90; // slice90 = slice92 ^ slice90
		state.slice90 = state.slice30 & state.slice90; // slice90 = slice30 & slice90
		state.slice48 = state.slice22 & state.slice48; // slice48 = slice22 & slice48
		state.slice48 = state.slice126 ^ state.slice48; // slice48 = slice126 ^ slice48
		state.slice90 = state.slice48 ^ state.slice90; // slice90 = slice48 ^ slice90
		// Together with the next line this stores NOT(slice90 ^ old slice55). slice55 is not read
		// anywhere else in apply.
		state.slice55 = state.slice90 ^ state.slice55; // slice55 = slice90 ^ slice55
		state.slice55 = ~state.slice55; // slice55 = ~slice55
		state.slice125 = state.slice22 & state.slice125; // slice125 = slice22 & slice125
		state.slice125 = state.slice119 ^ state.slice125; // slice125 = slice119 ^ slice125
		state.slice85 = state.slice22 & state.slice85; // slice85 = slice22 & slice85
		state.slice85 = state.slice43 ^ state.slice85; // slice85 = slice43 ^ slice85
		state.slice85 = state.slice30 & ~state.slice85; // slice85 = slice30 ~& slice85
		state.slice85 = state.slice187 ^ state.slice85; // slice85 = slice187 ^ slice85
		state.slice29 = state.slice85 ^ state.slice29; // slice29 = slice85 ^ slice29
		state.slice163 = state.slice22 & ~state.slice163; // slice163 = slice22 ~& slice163
		state.slice163 = state.slice180 ^ state.slice163; // slice163 = slice180 ^ slice163
		state.slice74 = state.slice22 & ~state.slice74; // slice74 = slice22 ~& slice74
		state.slice74 = state.slice60 ^ state.slice74; // slice74 = slice60 ^ slice74
		state.slice74 = state.slice74 & state.slice30; // slice74 = slice74 & slice30
		state.slice74 = state.slice163 ^ state.slice74; // slice74 = slice163 ^ slice74
		// slice112 is XORed here after its last read as a gate operand.
		state.slice112 = state.slice74 ^ state.slice112; // slice112 = slice74 ^ slice112
		state.slice138 = state.slice22 & state.slice138; // slice138 = slice22 & slice138
		state.slice138 = state.slice131 ^ state.slice138; // slice138 = slice131 ^ slice138
		state.slice138 = state.slice30 & ~state.slice138; // slice138 = slice30 ~& slice138
		state.slice138 = state.slice125 ^ state.slice138; // slice138 = slice125 ^ slice138
		// Together with the next line this stores NOT(slice138 ^ old slice51).
		state.slice51 = state.slice138 ^ state.slice51; // slice51 = slice138 ^ slice51
		state.slice51 = ~state.slice51; // slice51 = ~slice51
		state.slice102 = state.slice61 & state.slice102; // slice102 = slice61 & slice102
		state.slice102 = state.slice27 ^ state.slice102; // slice102 = slice27 ^ slice102
		// slice4 is XORed here. The following block selects with slice4 and gates with slice50.
		state.slice4 = state.slice102 ^ state.slice4; // slice4 = slice102 ^ slice4
		state.slice156 = state.slice4 & ~state.slice156; // slice156 = slice4 ~& slice156
		state.slice156 = state.slice72 ^ state.slice156; // slice156 = slice72 ^ slice156
		state.slice17 = state.slice4 & state.slice17; // slice17 = slice4 & slice17
		state.slice17 = state.slice42 ^ state.slice17; // slice17 = slice42 ^ slice17
		state.slice17 = state.slice50 | state.slice17; // slice17 = slice50 | slice17
		state.slice114 = state.slice4 & ~state.slice114; // slice114 = slice4 ~& slice114
		state.slice114 = state.slice146 ^ state.slice114; // slice114 = slice146 ^ slice114
		state.slice114 = state.slice114 & ~state.slice50; // slice114 = slice114 ~& slice50
		state.slice144 = state.slice4 & ~state.slice144; // slice144 = slice4 ~& slice144
		state.slice144 = state.slice177 ^ state.slice144; // slice144 = slice177 ^ slice144
		state.slice17 = state.slice144 ^ state.slice17; // slice17 = slice144 ^ slice17
		// Together with the next line this stores NOT(slice17 ^ old slice7). slice7 is not read
		// again in apply.
		state.slice7 = state.slice17 ^ state.slice7; // slice7 = slice17 ^ slice7
		state.slice7 = ~state.slice7; // slice7 = ~slice7
		state.slice99 = state.slice4 & ~state.slice99; // slice99 = slice4 ~& slice99
		state.slice99 = state.slice33 ^ state.slice99; // slice99 = slice33 ^ slice99
		state.slice141 = state.slice4 & state.slice141; // slice141 = slice4 & slice141
		state.slice141 = state.slice165 ^ state.slice141; // slice141 = slice165 ^ slice141
		state.slice141 = state.slice50 | state.slice141; // slice141 = slice50 | slice141
		state.slice141 = state.slice156 ^ state.slice141; // slice141 = slice156 ^ slice141
		// Together with the next line this stores NOT(slice141 ^ old slice161). slice161 was last
		// used as a gate near the start of apply.
		state.slice161 = state.slice141 ^ state.slice161; // slice161 = slice141 ^ slice161
		state.slice161 = ~state.slice161; // slice161 = ~slice161
		state.slice181 = state.slice4 & ~state.slice181; // slice181 = slice4 ~& slice181
		state.slice181 = state.slice0 ^ state.slice181; // slice181 = slice0 ^ slice181
		state.slice114 = state.slice181 ^ state.slice114; // slice114 = slice181 ^ slice114
		// slice47 is not read anywhere else in apply; this XOR is its only update.
		state.slice47 = state.slice114 ^ state.slice47; // slice47 = slice114 ^ slice47
		state.slice183 = state.slice4 & state.slice183; // slice183 = slice4 & slice183
		state.slice183 = state.slice166 ^ state.slice183; // slice183 = slice166 ^ slice183
		state.slice183 = state.slice50 | state.slice183; // slice183 = slice50 | slice183
		state.slice183 = state.slice99 ^ state.slice183; // slice183 = slice99 ^ slice183
		// slice21 is not read anywhere else in apply; this XOR is its only update.
		state.slice21 = state.slice183 ^ state.slice21; // slice21 = slice183 ^ slice21
		state.slice183 = state.slice61 & ~state.slice100; // slice183 = slice61 ~& slice100
		state.slice183 = state.slice100 ^ state.slice183; // slice183 = slice100 ^ slice183
		state.slice176 = state.slice183 ^ state.slice176; // slice176 = slice183 ^ slice176
		state.slice176 = state.slice176 & ~state.slice31; // slice176 = slice176 ~& slice31
		state.slice176 = state.slice73 ^ state.slice176; // slice176 = slice73 ^ slice176
		state.slice176 = state.slice23 & ~state.slice176; // slice176 = slice23 ~& slice176
		state.slice1 = state.slice183 ^ state.slice1; // slice1 = slice183 ^ slice1
		state.slice1 = state.slice31 | state.slice1; // slice1 = slice31 | slice1
		state.slice1 = state.slice113 ^ state.slice1; // slice1 = slice113 ^ slice1
		state.slice176 = state.slice1 ^ state.slice176; // slice176 = slice1 ^ slice176
		// slice54 is XORed here. Earlier gates used slice54 with its entry value, and the block
		// below uses the new one.
		state.slice54 = state.slice176 ^ state.slice54; // slice54 = slice176 ^ slice54
		// slice176 = slice44 ^ slice54 is read by the slice181 line before being reassigned.
		state.slice176 = state.slice44 ^ state.slice54; // slice176 = slice44 ^ slice54
		state.slice1 = state.slice54 | state.slice18; // slice1 = slice54 | slice18
		state.slice1 = state.slice58 ^ state.slice1; // slice1 = slice58 ^ slice1
		state.slice1 = state.slice179 | state.slice1; // slice1 = slice179 | slice1
		state.slice113 = state.slice54 | state.slice30; // slice113 = slice54 | slice30
		state.slice113 = state.slice58 ^ state.slice113; // slice113 = slice58 ^ slice113
		state.slice38 = state.slice113 ^ state.slice38; // slice38 = slice113 ^ slice38
		state.slice113 = state.slice76 & ~state.slice54; // slice113 = slice76 ~& slice54
		state.slice173 = state.slice113 ^ state.slice173; // slice173 = slice113 ^ slice173
		state.slice173 = state.slice164 | state.slice173; // slice173 = slice164 | slice173
		state.slice73 = state.slice54 | state.slice76; // slice73 = slice54 | slice76
		state.slice73 = state.slice30 ^ state.slice73; // slice73 = slice30 ^ slice73
		state.slice100 = state.slice58 & ~state.slice54; // slice100 = slice58 ~& slice54
		state.slice18 = state.slice54 | state.slice18; // slice18 = slice54 | slice18
		state.slice18 = state.slice44 ^ state.slice18; // slice18 = slice44 ^ slice18
		state.slice99 = state.slice179 | state.slice18; // slice99 = slice179 | slice18
		state.slice157 = state.slice18 ^ state.slice157; // slice157 = slice18 ^ slice157
		state.slice157 = state.slice164 | state.slice157; // slice157 = slice164 | slice157
		state.slice50 = state.slice153 & ~state.slice54; // slice50 = slice153 ~& slice54
		state.slice50 = state.slice50 & ~state.slice179; // slice50 = slice50 ~& slice179
		state.slice50 = state.slice164 | state.slice50; // slice50 = slice164 | slice50
		state.slice166 = state.slice54 | state.slice30; // slice166 = slice54 | slice30
		state.slice166 = state.slice96 ^ state.slice166; // slice166 = slice96 ^ slice166
		state.slice96 = state.slice76 & ~state.slice54; // slice96 = slice76 ~& slice54
		state.slice96 = state.slice76 ^ state.slice96; // slice96 = slice76 ^ slice96
		state.slice96 = state.slice179 | state.slice96; // slice96 = slice179 | slice96
		state.slice114 = state.slice30 & ~state.slice54; // slice114 = slice30 ~& slice54
		state.slice96 = state.slice114 ^ state.slice96; // slice96 = slice114 ^ slice96
		state.slice114 = state.slice54 | state.slice30; // slice114 = slice54 | slice30
		state.slice114 = state.slice30 ^ state.slice114; // slice114 = slice30 ^ slice114
		state.slice114 = state.slice114 & ~state.slice179; // slice114 = slice114 ~& slice179
		state.slice114 = state.slice100 ^ state.slice114; // slice114 = slice100 ^ slice114
		state.slice100 = state.slice109 & ~state.slice54; // slice100 = slice109 ~& slice54
		state.slice100 = state.slice109 ^ state.slice100; // slice100 = slice109 ^ slice100
		state.slice181 = state.slice179 | state.slice100; // slice181 = slice179 | slice100
		state.slice181 = state.slice176 ^ state.slice181; // slice181 = slice176 ^ slice181
		// slice176 is reused as slice30 ^ (slice44 & ~slice54).
		state.slice176 = state.slice44 & ~state.slice54; // slice176 = slice44 ~& slice54
		state.slice176 = state.slice30 ^ state.slice176; // slice176 = slice30 ^ slice176
		state.slice1 = state.slice176 ^ state.slice1; // slice1 = slice176 ^ slice1
		state.slice50 = state.slice1 ^ state.slice50; // slice50 = slice1 ^ slice50
		state.slice176 = state.slice179 & state.slice176; // slice176 = slice179 & slice176
		state.slice176 = state.slice113 ^ state.slice176; // slice176 = slice113 ^ slice176
		state.slice157 = state.slice176 ^ state.slice157; // slice157 = slice176 ^ slice157
		state.slice157 = state.slice157 & ~state.slice49; // slice157 = slice157 ~& slice49
		// slice44 is updated in place only after its last read as slice44 & ~slice54.
		state.slice44 = state.slice54 | state.slice44; // slice44 = slice54 | slice44
		state.slice44 = state.slice76 ^ state.slice44; // slice44 = slice76 ^ slice44
		state.slice99 = state.slice44 ^ state.slice99; // slice99 = slice44 ^ slice99
		state.slice44 = state.slice54 | state.slice76; // slice44 = slice54 | slice76
		state.slice44 = state.slice44 & ~state.slice179; // slice44 = slice44 ~& slice179
		state.slice44 = state.slice18 ^ state.slice44; // slice44 = slice18 ^ slice44
		state.slice44 = state.slice164 | state.slice44; // slice44 = slice164 | slice44
		state.slice44 = state.slice114 ^ state.slice44; // slice44 = slice114 ^ slice44
		state.slice157 = state.slice44 ^ state.slice157; // slice157 = slice44 ^ slice157
		// Together with the next line this stores NOT(slice157 ^ slice61) as the final slice157.
		state.slice157 = state.slice157 ^ state.slice61; // slice157 = slice157 ^ slice61
		state.slice157 = ~state.slice157; // slice157 = ~slice157
		// slice44 ends as the complement of the new slice54, overwriting the OR form built just
		// above.
		state.slice44 = ~state.slice54; // slice44 = ~slice54
		state.slice114 = state.slice76 & ~state.slice54; // slice114 = slice76 ~& slice54
		state.slice114 = state.slice153 ^ state.slice114; // slice114 = slice153 ^ slice114
		state.slice153 = state.slice179 | state.slice114; // slice153 = slice179 | slice114
		state.slice153 = state.slice100 ^ state.slice153; // slice153 = slice100 ^ slice153
		state.slice153 = state.slice153 & ~state.slice164; // slice153 = slice153 ~& slice164
		state.slice153 = state.slice38 ^ state.slice153; // slice153 = slice38 ^ slice153
		state.slice114 = state.slice114 & ~state.slice179; // slice114 = slice114 ~& slice179
		state.slice114 = state.slice166 ^ state.slice114; // slice114 = slice166 ^ slice114
		state.slice114 = state.slice114 & ~state.slice164; // slice114 = slice114 ~& slice164
		state.slice114 = state.slice181 ^ state.slice114; // slice114 = slice181 ^ slice114
		state.slice181 = state.slice109 & ~state.slice54; // slice181 = slice109 ~& slice54
		state.slice181 = state.slice58 ^ state.slice181; // slice181 = slice58 ^ slice181
		state.slice162 = state.slice181 ^ state.slice162; // slice162 = slice181 ^ slice162
		state.slice162 = state.slice164 | state.slice162; // slice162 = slice164 | slice162
		state.slice162 = state.slice96 ^ state.slice162; // slice162 = slice96 ^ slice162
		state.slice162 = state.slice49 | state.slice162; // slice162 = slice49 | slice162
		state.slice162 = state.slice153 ^ state.slice162; // slice162 = slice153 ^ slice162
		state.slice9 = state.slice162 ^ state.slice9; // slice9 = slice162 ^ slice9
		// This reads slice179 before it is replaced, so the AND NOT uses its previous value.
		state.slice179 = state.slice181 & ~state.slice179; // slice179 = slice181 ~& slice179
		state.slice179 = state.slice73 ^ state.slice179; // slice179 = slice73 ^ slice179
		state.slice173 = state.slice179 ^ state.slice173; // slice173 = slice179 ^ slice173
		state.slice173 = state.slice173 & ~state.slice49; // slice173 = slice173 ~& slice49
		state.slice173 = state.slice114 ^ state.slice173; // slice173 = slice114 ^ slice173
		// This is the second XOR into slice121 in apply; it builds on the value set by the first.
		state.slice121 = state.slice173 ^ state.slice121; // slice121 = slice173 ^ slice121
		state.slice76 = state.slice54 | state.slice76; // slice76 = slice54 | slice76
		state.slice76 = state.slice109 ^ state.slice76; // slice76 = slice109 ^ slice76
		state.slice123 = state.slice76 ^ state.slice123; // slice123 = slice76 ^ slice123
		state.slice123 = state.slice123 & ~state.slice164; // slice123 = slice123 ~& slice164
		state.slice123 = state.slice99 ^ state.slice123; // slice123 = slice99 ^ slice123
		state.slice123 = state.slice49 | state.slice123; // slice123 = slice49 | slice123
		state.slice123 = state.slice50 ^ state.slice123; // slice123 = slice50 ^ slice123
		// Together with the next line this stores NOT(slice123 ^ slice129) as the second update of
		// slice129.
		state.slice129 = state.slice123 ^ state.slice129; // slice129 = slice123 ^ slice129
		state.slice129 = ~state.slice129; // slice129 = ~slice129
		state.slice183 = state.slice15 | state.slice183; // slice183 = slice15 | slice183
		state.slice183 = state.slice183 & ~state.slice31; // slice183 = slice183 ~& slice31
		state.slice183 = state.slice98 ^ state.slice183; // slice183 = slice98 ^ slice183
		state.slice13 = state.slice183 ^ state.slice13; // slice13 = slice183 ^ slice13
		// slice32 is XORed here. The block below selects with slice32 against slice137, slice152,
		// slice159, slice103, slice86, slice59, slice62, slice16, slice151 and slice101.
		state.slice32 = state.slice13 ^ state.slice32; // slice32 = slice13 ^ slice32
		state.slice193 = state.slice32 | state.slice193; // slice193 = slice32 | slice193
		state.slice193 = state.slice149 ^ state.slice193; // slice193 = slice149 ^ slice193
		state.slice37 = state.slice193 ^ state.slice37; // slice37 = slice193 ^ slice37
		state.slice137 = state.slice32 & ~state.slice137; // slice137 = slice32 ~& slice137
		state.slice137 = state.slice6 ^ state.slice137; // slice137 = slice6 ^ slice137
		state.slice137 = state.slice164 & ~state.slice137; // slice137 = slice164 ~& slice137
		state.slice152 = state.slice32 & state.slice152; // slice152 = slice32 & slice152
		state.slice152 = state.slice79 ^ state.slice152; // slice152 = slice79 ^ slice152
		state.slice152 = state.slice152 & ~state.slice164; // slice152 = slice152 ~& slice164
		state.slice159 = state.slice32 & state.slice159; // slice159 = slice32 & slice159
		state.slice159 = state.slice164 | state.slice159; // slice159 = slice164 | slice159
		state.slice103 = state.slice103 | state.slice32; // slice103 = slice103 | slice32
		state.slice103 = state.slice169 ^ state.slice103; // slice103 = slice169 ^ slice103
		state.slice89 = state.slice103 ^ state.slice89; // slice89 = slice103 ^ slice89
		state.slice86 = state.slice32 & ~state.slice86; // slice86 = slice32 ~& slice86
		state.slice86 = state.slice3 ^ state.slice86; // slice86 = slice3 ^ slice86
		state.slice152 = state.slice86 ^ state.slice152; // slice152 = slice86 ^ slice152
		// Together with the next line this stores NOT(slice152 ^ old slice83).
		state.slice83 = state.slice152 ^ state.slice83; // slice83 = slice152 ^ slice83
		state.slice83 = ~state.slice83; // slice83 = ~slice83
		state.slice137 = state.slice86 ^ state.slice137; // slice137 = slice86 ^ slice137
		// This XOR with slice31 must run before slice31 is overwritten further down; the
		// complement follows.
		state.slice137 = state.slice137 ^ state.slice31; // slice137 = slice137 ^ slice31
		state.slice137 = ~state.slice137; // slice137 = ~slice137
		state.slice59 = state.slice32 & state.slice59; // slice59 = slice32 & slice59
		state.slice59 = state.slice185 ^ state.slice59; // slice59 = slice185 ^ slice59
		state.slice159 = state.slice59 ^ state.slice159; // slice159 = slice59 ^ slice159
		state.slice41 = state.slice159 ^ state.slice41; // slice41 = slice159 ^ slice41
		state.slice62 = state.slice62 & ~state.slice32; // slice62 = slice62 ~& slice32
		state.slice62 = state.slice189 ^ state.slice62; // slice62 = slice189 ^ slice62
		// slice67 is not read anywhere else in apply.
		state.slice67 = state.slice62 ^ state.slice67; // slice67 = slice62 ^ slice67
		state.slice16 = state.slice32 & ~state.slice16; // slice16 = slice32 ~& slice16
		state.slice16 = state.slice128 ^ state.slice16; // slice16 = slice128 ^ slice16
		// slice164 is overwritten after its last read as a gate operand in this block.
		state.slice164 = state.slice16 & ~state.slice164; // slice164 = slice16 ~& slice164
		state.slice151 = state.slice32 & ~state.slice151; // slice151 = slice32 ~& slice151
		state.slice151 = state.slice80 ^ state.slice151; // slice151 = slice80 ^ slice151
		state.slice164 = state.slice151 ^ state.slice164; // slice164 = slice151 ^ slice164
		state.slice84 = state.slice164 ^ state.slice84; // slice84 = slice164 ^ slice84
		state.slice101 = state.slice101 & ~state.slice32; // slice101 = slice101 ~& slice32
		state.slice101 = state.slice71 ^ state.slice101; // slice101 = slice71 ^ slice101
		// Together with the next line this stores NOT(slice101 ^ slice15) before slice15 is
		// reassigned below.
		state.slice101 = state.slice101 ^ state.slice15; // slice101 = slice101 ^ slice15
		state.slice101 = ~state.slice101; // slice101 = ~slice101
		// slice171 is narrowed by slice61 while slice61 still holds its folded value. slice61 is
		// reused below.
		state.slice171 = state.slice61 & state.slice171; // slice171 = slice61 & slice171
		state.slice171 = state.slice186 ^ state.slice171; // slice171 = slice186 ^ slice171
		state.slice186 = state.slice171 & ~state.slice15; // slice186 = slice171 ~& slice15
		state.slice186 = state.slice136 ^ state.slice186; // slice186 = slice136 ^ slice186
		// slice31 is reassigned only after its last read as a mask for slice186.
		state.slice31 = state.slice186 & ~state.slice31; // slice31 = slice186 ~& slice31
		state.slice171 = state.slice15 | state.slice171; // slice171 = slice15 | slice171
		state.slice171 = state.slice46 ^ state.slice171; // slice171 = slice46 ^ slice171
		state.slice31 = state.slice171 ^ state.slice31; // slice31 = slice171 ^ slice31
		state.slice91 = state.slice31 ^ state.slice91; // slice91 = slice31 ^ slice91
		// slice140 is XORed here. The final block derives combinations of slice140 with slice122,
		// slice108, slice20, slice12 and slice93.
		state.slice140 = state.slice91 ^ state.slice140; // slice140 = slice91 ^ slice140
		state.slice91 = state.slice108 & ~state.slice140; // slice91 = slice108 ~& slice140
		state.slice95 = state.slice95 & ~state.slice140; // slice95 = slice95 ~& slice140
		state.slice95 = state.slice20 ^ state.slice95; // slice95 = slice20 ^ slice95
		state.slice95 = state.slice95 & state.slice122; // slice95 = slice95 & slice122
		state.slice31 = state.slice93 & state.slice140; // slice31 = slice93 & slice140
		state.slice171 = state.slice31 & ~state.slice122; // slice171 = slice31 ~& slice122
		state.slice171 = state.slice108 & state.slice171; // slice171 = slice108 & slice171
		state.slice171 = state.slice132 & ~state.slice171; // slice171 = slice132 ~& slice171
		state.slice46 = state.slice28 & ~state.slice140; // slice46 = slice28 ~& slice140
		state.slice46 = state.slice20 ^ state.slice46; // slice46 = slice20 ^ slice46
		// slice186 reads slice122 | slice140 before slice15 is widened by slice108 on the line
		// after next.
		state.slice15 = state.slice122 | state.slice140; // slice15 = slice122 | slice140
		state.slice186 = state.slice15 & ~state.slice108; // slice186 = slice15 ~& slice108
		state.slice15 = state.slice15 | state.slice108; // slice15 = slice15 | slice108
		state.slice136 = state.slice20 & ~state.slice140; // slice136 = slice20 ~& slice140
		state.slice136 = state.slice69 ^ state.slice136; // slice136 = slice69 ^ slice136
		state.slice136 = state.slice122 & ~state.slice136; // slice136 = slice122 ~& slice136
		// slice61 is reused as a temporary; its folded value was last read earlier in this
		// stretch.
		state.slice61 = state.slice12 & ~state.slice140; // slice61 = slice12 ~& slice140
		state.slice61 = state.slice20 ^ state.slice61; // slice61 = slice20 ^ slice61
		state.slice61 = state.slice122 | state.slice61; // slice61 = slice122 | slice61
		state.slice61 = state.slice158 ^ state.slice61; // slice61 = slice158 ^ slice61
		state.slice61 = state.slice4 & ~state.slice61; // slice61 = slice4 ~& slice61
		state.slice71 = state.slice140 | state.slice20; // slice71 = slice140 | slice20
		state.slice71 = state.slice158 ^ state.slice71; // slice71 = slice158 ^ slice71
		state.slice164 = state.slice71 & ~state.slice122; // slice164 = slice71 ~& slice122
		state.slice164 = state.slice46 ^ state.slice164; // slice164 = slice46 ^ slice164
		state.slice95 = state.slice71 ^ state.slice95; // slice95 = slice71 ^ slice95
		state.slice61 = state.slice95 ^ state.slice61; // slice61 = slice95 ^ slice61
		state.slice95 = state.slice93 & ~state.slice140; // slice95 = slice93 ~& slice140
		state.slice71 = state.slice95 & ~state.slice122; // slice71 = slice95 ~& slice122
		state.slice71 = state.slice31 ^ state.slice71; // slice71 = slice31 ^ slice71
		state.slice91 = state.slice71 ^ state.slice91; // slice91 = slice71 ^ slice91
		state.slice71 = state.slice108 & state.slice95; // slice71 = slice108 & slice95
		state.slice46 = state.slice95 & ~state.slice122; // slice46 = slice95 ~& slice122
		state.slice184 = state.slice46 ^ state.slice184; // slice184 = slice46 ^ slice184
		state.slice184 = state.slice132 & state.slice184; // slice184 = slice132 & slice184
		state.slice184 = state.slice186 ^ state.slice184; // slice184 = slice186 ^ slice184
		state.slice184 = state.slice184 & ~state.slice64; // slice184 = slice184 ~& slice64
		// The next two lines give slice95 = slice93 & ~slice140 ^ slice122 ^ slice108.
		state.slice95 = state.slice95 ^ state.slice122; // slice95 = slice95 ^ slice122
		state.slice95 = state.slice95 ^ state.slice108; // slice95 = slice95 ^ slice108
		state.slice186 = state.slice140 | state.slice158; // slice186 = slice140 | slice158
		state.slice186 = state.slice20 ^ state.slice186; // slice186 = slice20 ^ slice186
		state.slice46 = state.slice140 | state.slice20; // slice46 = slice140 | slice20
		state.slice46 = state.slice36 ^ state.slice46; // slice46 = slice36 ^ slice46
		state.slice46 = state.slice46 & ~state.slice122; // slice46 = slice46 ~& slice122
		state.slice151 = state.slice140 | state.slice12; // slice151 = slice140 | slice12
		state.slice151 = state.slice20 ^ state.slice151; // slice151 = slice20 ^ slice151
		state.slice151 = state.slice122 & ~state.slice151; // slice151 = slice122 ~& slice151
		state.slice151 = state.slice158 ^ state.slice151; // slice151 = slice158 ^ slice151
		state.slice151 = state.slice4 & state.slice151; // slice151 = slice4 & slice151
		state.slice80 = state.slice140 & ~state.slice122; // slice80 = slice140 ~& slice122
		state.slice80 = state.slice31 ^ state.slice80; // slice80 = slice31 ^ slice80
		state.slice36 = state.slice36 & ~state.slice140; // slice36 = slice36 ~& slice140
		state.slice36 = state.slice122 | state.slice36; // slice36 = slice122 | slice36
		state.slice36 = state.slice186 ^ state.slice36; // slice36 = slice186 ^ slice36
		state.slice151 = state.slice36 ^ state.slice151; // slice151 = slice36 ^ slice151
		state.slice158 = state.slice140 | state.slice158; // slice158 = slice140 | slice158
		state.slice158 = state.slice12 ^ state.slice158; // slice158 = slice12 ^ slice158
		state.slice46 = state.slice158 ^ state.slice46; // slice46 = slice158 ^ slice46
		state.slice46 = state.slice4 & state.slice46; // slice46 = slice4 & slice46
		state.slice46 = state.slice164 ^ state.slice46; // slice46 = slice164 ^ slice46
		// This gives slice164 = slice61 ^ (slice46 & slice124), and the slice46 line after next
		// gives slice61 ^ (slice124 | slice46). Both must read slice46 before it is replaced.
		state.slice164 = state.slice46 & state.slice124; // slice164 = slice46 & slice124
		state.slice164 = state.slice61 ^ state.slice164; // slice164 = slice61 ^ slice164
		state.slice11 = state.slice164 ^ state.slice11; // slice11 = slice164 ^ slice11
		state.slice46 = state.slice124 | state.slice46; // slice46 = slice124 | slice46
		state.slice46 = state.slice61 ^ state.slice46; // slice46 = slice61 ^ slice46
		state.slice97 = state.slice46 ^ state.slice97; // slice97 = slice46 ^ slice97
		state.slice136 = state.slice158 ^ state.slice136; // slice136 = slice158 ^ slice136
		state.slice136 = state.slice4 & ~state.slice136; // slice136 = slice4 ~& slice136
		// slice158 = slice122 | slice140 is the value slice15 held before it was widened by
		// slice108.
		state.slice158 = state.slice122 | state.slice140; // slice158 = slice122 | slice140
		// slice46 ends as the complement of the final slice140.
		state.slice46 = ~state.slice140; // slice46 = ~slice140
	}
}
