<html>
<body>
<p>Sveiki,</p>
<p>norėdami pakeisti pamirštą slaptažodį, paspauskite šią nuorodą: <a href="${url}">${url}</a></p>
<p>Jei slaptažodžio keitimo neprašėte, šį laišką ignoruokite.</p>
</body>
</html>
